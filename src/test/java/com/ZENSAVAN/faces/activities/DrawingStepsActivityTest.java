/*
 * Opens the first lesson of the first category through its view button. It checks that the steps
 * pager has four pages in step order, identifying each page by the colour of its image.
 */
package com.ZENSAVAN.faces.activities;

import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.ZENSAVAN.faces.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.ZENSAVAN.faces.Screens.colourOf;
import static com.ZENSAVAN.faces.Screens.follow;
import static com.ZENSAVAN.faces.Screens.openFirstCategory;
import static com.ZENSAVAN.faces.Screens.shownPage;
import static com.ZENSAVAN.faces.Screens.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingStepsActivityTest {

    @Test
    public void viewButtonOpensTheLessonStepsInTheirNumberOrder() throws Exception {
        DrawingsActivity drawings = openFirstCategory();
        ((ListView) drawings.findViewById(R.id.drawing_turorials_list)).getChildAt(0)
                .findViewById(R.id.drawing_view_btn).performClick();
        DrawingStepsActivity steps = follow(drawings);

        assertEquals("Anime Girl", steps.getTitle().toString());
        ViewPager pager = steps.findViewById(R.id.drawing_steps_view_pager);
        // Four pages, matching the step count "4" that the lessons list shows for Anime Girl.
        assertEquals(4, pager.getAdapter().getCount());
        // head_1 gray, eyes_2 blue, hair_3 orange, color_4 red
        int[] colours = {0xFF757575, 0xFF1E88E5, 0xFFFB8C00, 0xFFE53935};
        for (int step = 0; step < colours.length; step++) {
            pager.setCurrentItem(step, false);
            // Because the condition always holds, waitFor runs the main thread for a single 20 ms
            // slice so the new page gets laid out. The step image must already be showing after
            // that.
            waitFor(() -> true);
            assertEquals("step " + step, colours[step], colourOf((ImageView) shownPage(pager)));
        }
    }
}
