package com.ZENSAVAN.faces;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.viewpager.widget.ViewPager;

import com.ZENSAVAN.faces.activities.WelcomeActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app as its user does: from the welcome screen, through the activities that each
 * screen starts.
 */
public final class Screens {

    /** The lessons screen of the first category, as the welcome screen's SKIP opens it. */
    public static <T extends Activity> T openFirstCategory() throws Exception {
        // setup runs create, start, resume and the first layout, so the buttons exist and can be
        // clicked.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.skip_slide_btn).performClick();
        // The cast to T is unchecked, so a caller expecting the wrong activity fails at its own
        // assignment.
        return follow(welcome);
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        // Returns null if the activity started nothing, which then fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        T next = (T) Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work queued so far, such as list layout, before the caller inspects the new
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /**
     * Runs the main thread, its clock moving on with real time, until the condition holds;
     * fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is measured in real time, because the awaited work may happen off the main
        // thread.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Moves the main looper's clock on by 20 ms each round, so that delayed posts fire
            // along with due ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Gives background threads time to post their results before the next round.
            Thread.sleep(20);
        }
    }

    /** The first view of the given class under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Returns null when nothing matches, and search then fails on the null.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the query into the action bar's search view. */
    public static void search(Activity activity, String query) {
        // Passing false types the query without submitting it, which is what drives
        // onQueryTextChange.
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
    }

    /** The page that the pager shows now. */
    public static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the scroll position. For example,
            // with pages 1080 pixels wide, page 1 has left 1080 and is shown at scroll 1080.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    /**
     * The colour of the placeholder shape that the image view shows: the first opaque pixel of
     * its bitmap's middle row, or 0. Needs Robolectric's native graphics.
     */
    public static int colourOf(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int pixel = bitmap.getPixel(x, bitmap.getHeight() / 2);
            // Skips transparent pixels around the shape. A result of 0 means there is no bitmap or
            // no opaque pixel on that row.
            if (Color.alpha(pixel) == 255) return pixel;
        }
        return 0;
    }
}
