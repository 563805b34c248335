/*
 * Walks through the three welcome slides with the next and back buttons, checking the button
 * labels, the back button's visibility, and the dots. It then checks that FINISH and SKIP each
 * start DrawingsActivity, and that FINISH passes category 1 as a Category extra.
 */
package com.ZENSAVAN.faces.activities;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.models.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void slidesLeadToTheFirstCategory() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.welccome_view_pager);
        Button next = activity.findViewById(R.id.next_slide_btn);
        Button back = activity.findViewById(R.id.prev_slide_btn);
        LinearLayout dots = activity.findViewById(R.id.welccome_linear_layout);

        // There are three slides, and the first is titled "Images". The back button is hidden on
        // the first slide, and there is one dot per slide.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Images", ((TextView) pager.getChildAt(0).findViewById(R.id.slide_title)).getText().toString());
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(3, dots.getChildCount());

        // Two clicks reach the last slide, index 2. The next button then reads FINISH, the back
        // button appears, and the current dot turns white. The dot count stays at three, so no
        // dots are added.
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("FINISH", next.getText().toString());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(Color.WHITE, ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertEquals(3, dots.getChildCount());

        next.performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue. The later check
        // therefore reads only the intent that SKIP starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawingsActivity.class.getName(), started.getComponent().getClassName());
        Category category = (Category) started.getSerializableExtra(WelcomeActivity.CATEGORY_EXTRA);
        assertEquals(Long.valueOf(1L), category.getId());

        // The back button returns to slide 1, and the next button reads NEXT again.
        back.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("NEXT", next.getText().toString());

        activity.findViewById(R.id.skip_slide_btn).performClick();
        assertEquals(DrawingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
