/*
 * Stores two favourites, Anime Girl from category 1 and Sad Face from category 2, then opens the
 * favourites screen from the first category's menu. The tests check three things: the heart
 * removes a favourite, a removal made during a search survives clearing the search, and a search
 * hit opens the steps in its own category.
 */
package com.ZENSAVAN.faces.activities;

import android.content.Context;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.database.MyDBHandler;
import com.ZENSAVAN.faces.models.Drawing;
import com.ZENSAVAN.faces.utilities.JSONReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ZENSAVAN.faces.Screens.follow;
import static com.ZENSAVAN.faces.Screens.openFirstCategory;
import static com.ZENSAVAN.faces.Screens.search;
import static com.ZENSAVAN.faces.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDrawingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built the same way the screens build theirs (version 1), so the test reads and writes the
     * same favourites.
     */
    private final MyDBHandler db = new MyDBHandler(context, null, null, 1);
    private FavoriteDrawingsActivity favorites;
    private ListView list;

    @Before
    public void openWithAFavouriteInEachCategory() throws Exception {
        db.addDrawing(JSONReader.getDrawings(1L, context).get(0), 1L);
        // getDrawings(2L, ...).get(1) is the second lesson of category 2, which is Sad Face.
        db.addDrawing(JSONReader.getDrawings(2L, context).get(1), 2L);
        DrawingsActivity drawings = openFirstCategory();
        shadowOf(drawings).clickMenuItem(R.id.favorites);
        favorites = follow(drawings);
        list = favorites.findViewById(R.id.favorite_drawings_list);
    }

    @Test
    public void heartRemovesTheFavourite() throws Exception {
        // The list holds both favourites, with Anime Girl first.
        assertEquals(2, list.getCount());
        assertEquals("Anime Girl", ((Drawing) list.getItemAtPosition(0)).getTitle());
        assertEquals("Sad Face", ((Drawing) list.getItemAtPosition(1)).getTitle());

        // The heart on a favourite removes both its row and its stored entry, leaving only Sad
        // Face.
        list.getChildAt(0).findViewById(R.id.drawing_icon_favorite).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Lesson deleted from your favorite list!", ShadowToast.getTextOfLatestToast());
        List<Drawing> stored = db.getFavoriteDrawings();
        assertEquals(1, stored.size());
        assertEquals("Sad Face", stored.get(0).getTitle());
    }

    @Test
    public void favouriteRemovedUnderASearchStaysGoneOnceTheSearchIsCleared() throws Exception {
        search(favorites, "girl");
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.drawing_icon_favorite).performClick();

        search(favorites, "");
        // Waits for the list to refill. Exactly one item must remain, so the favourite removed
        // during the search does not come back.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Sad Face", ((Drawing) list.getItemAtPosition(0)).getTitle());
    }

    @Test
    public void searchHitOpensTheStepsInItsOwnCategory() throws Exception {
        search(favorites, "sad");
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Sad Face", ((Drawing) list.getItemAtPosition(0)).getTitle());

        // Sad Face belongs to category 2. Its steps screen shows 3 pages, the step count for that
        // lesson in its own category.
        list.getChildAt(0).findViewById(R.id.drawing_view_btn).performClick();
        DrawingStepsActivity steps = follow(favorites);
        assertEquals("Sad Face", steps.getTitle().toString());
        assertEquals(3, ((ViewPager) steps.findViewById(R.id.drawing_steps_view_pager)).getAdapter().getCount());

        // Clearing the search on the favourites screen brings both rows back.
        search(favorites, "");
        waitFor(() -> list.getChildCount() == 2);
    }
}
