/*
 * Checks, on a Robolectric application context, that MyDBHandler keeps a favourite drawing once
 * per category and that deleting it for one category leaves the other categories' copies.
 */
package com.ZENSAVAN.faces.database;

import com.ZENSAVAN.faces.models.Drawing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyDBHandlerTest {

    @Test
    public void favouriteIsKeptPerCategoryAndDeletedFromItsOwn() {
        MyDBHandler db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1);
        Drawing drawing = new Drawing(1L, "Anime Girl", 4, "Beginner", "color_4.png", false);
        db.addDrawing(drawing, 1L);
        db.addDrawing(drawing, 2L);
        // The repeated category 2 add still yields only two favourites below, so a duplicate
        // drawing-category pair counts once.
        db.addDrawing(drawing, 2L);

        List<Drawing> favorites = db.getFavoriteDrawings();
        assertEquals(2, favorites.size());
        // Assumes the category 1 copy comes first in getFavoriteDrawings.
        Drawing stored = favorites.get(0);
        assertEquals(Long.valueOf(1L), stored.getId());
        assertEquals("Anime Girl", stored.getTitle());
        assertEquals(4, stored.getNumberSteps());
        assertEquals("Beginner", stored.getLevel());
        assertEquals("color_4.png", stored.getImgUrl());
        // The drawing was built with favourite false, yet the stored copy reads back as true.
        assertTrue(stored.isFavorite());
        assertEquals(Long.valueOf(1L), stored.getCategory().getId());

        db.deleteDrawing(drawing, 1L);
        favorites = db.getFavoriteDrawings();
        assertEquals(1, favorites.size());
        assertEquals(Long.valueOf(2L), favorites.get(0).getCategory().getId());
    }
}
