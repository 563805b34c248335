/*
 * Reaches the categories screen the way a user does, from the first category's lessons through the
 * menu. It then checks the list, its search, and the t-shirt pager. Image checks poll with waitFor
 * because Picasso loads images off the main thread, and native graphics let colourOf read the
 * loaded pixels.
 */
package com.ZENSAVAN.faces.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.models.Drawing;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.ZENSAVAN.faces.Screens.colourOf;
import static com.ZENSAVAN.faces.Screens.follow;
import static com.ZENSAVAN.faces.Screens.openFirstCategory;
import static com.ZENSAVAN.faces.Screens.search;
import static com.ZENSAVAN.faces.Screens.shownPage;
import static com.ZENSAVAN.faces.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoriesActivityTest {

    private CategoriesActivity categories;

    @Before
    public void openFromTheLessonsMenu() throws Exception {
        // the system's part: it creates the providers that the manifest declares
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The categories menu item only starts an activity, so follow builds the new screen from
        // that intent.
        DrawingsActivity drawings = openFirstCategory();
        shadowOf(drawings).clickMenuItem(R.id.categories);
        categories = follow(drawings);
    }

    @Test
    public void categoriesShowFilterAndOpenTheirLessons() throws Exception {
        ListView list = categories.findViewById(R.id.categories_list);
        // Both categories fit on the screen, so each one has a laid-out row.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Cartoon", ((TextView) row.findViewById(R.id.category_title)).getText().toString());
        // 2/cartoon_logo.png is a teal square
        waitFor(() -> colourOf(row.findViewById(R.id.category_image)) == 0xFF00897B);

        // The mixed-case query still matches "Cartoon", which shows the filter ignores case.
        // Filtering finishes later, hence the wait for a single row.
        search(categories, "cART");
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.category_view_btn).performClick();
        // The view button starts DrawingsActivity for the Cartoon category, whose first lesson is
        // Happy Face.
        DrawingsActivity drawings = follow(categories);
        assertEquals("Cartoon", drawings.getTitle().toString());
        ListView lessons = drawings.findViewById(R.id.drawing_turorials_list);
        // getItemAtPosition reads the adapter's item directly, so it does not depend on rows being
        // laid out.
        assertEquals("Happy Face", ((Drawing) lessons.getItemAtPosition(0)).getTitle());
    }

    @Test
    public void tshirtPagesShowTheirImageAndOpenTheirAddress() throws Exception {
        ViewPager pager = categories.findViewById(R.id.tshirts_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // tshirt_1.png is yellow, tshirt_2.png brown
        waitFor(() -> colourOf((ImageView) shownPage(pager)) == 0xFFFDD835);
        // Without smooth scrolling the pager jumps at once, so shownPage finds the second page at
        // the new scroll position.
        pager.setCurrentItem(1, false);
        waitFor(() -> colourOf((ImageView) shownPage(pager)) == 0xFF6D4C41);

        // Tapping a page starts an ACTION_VIEW intent for that t-shirt's destination address. The
        // test checks the second t-shirt's address.
        shownPage(pager).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.example.com/tshirts/2", intent.getDataString());
    }
}
