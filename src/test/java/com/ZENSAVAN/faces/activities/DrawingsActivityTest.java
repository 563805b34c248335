/*
 * Checks the lessons screen of the first category: its list rows, the case-insensitive search, the
 * favourite heart and how MyDBHandler stores it, and the videos page both online and offline. Each
 * test starts from the welcome screen's SKIP button through openFirstCategory. Only the image test
 * runs with native graphics, because only it reads pixels.
 */
package com.ZENSAVAN.faces.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.database.MyDBHandler;
import com.ZENSAVAN.faces.models.Drawing;
import com.ZENSAVAN.faces.utilities.JSONReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ZENSAVAN.faces.Screens.colourOf;
import static com.ZENSAVAN.faces.Screens.openFirstCategory;
import static com.ZENSAVAN.faces.Screens.search;
import static com.ZENSAVAN.faces.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawingsActivityTest {

    /**
     * Shorthand that reads a TextView from a list row by its id.
     */
    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsTheLessonsOfTheCategoryWithTheirImages() throws Exception {
        DrawingsActivity activity = openFirstCategory();
        ListView list = activity.findViewById(R.id.drawing_turorials_list);
        // getCount counts the adapter's items, whether or not their rows are laid out.
        assertEquals(2, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("Anime Girl", text(row, R.id.drawing_title).getText().toString());
        assertEquals("Beginner", text(row, R.id.drawing_level).getText().toString());
        // The steps column shows the step count as text. The steps test finds the same four pages.
        assertEquals("4", text(row, R.id.drawing_number_stapes).getText().toString());

        // the lesson's image, 1/1/color_4.png, is a red shape; the placeholder is blue
        ImageView image = row.findViewById(R.id.drawing_image);
        // Polls until the loaded image has replaced the placeholder, because Picasso delivers it
        // later.
        waitFor(() -> colourOf(image) == 0xFFE53935);
    }

    @Test
    public void searchNarrowsTheLessonsByTitleIgnoringCase() throws Exception {
        DrawingsActivity activity = openFirstCategory();
        ListView list = activity.findViewById(R.id.drawing_turorials_list);

        // Upper-case "GIRL" still matches "Anime Girl". The test reads the adapter's count because
        // filter results are computed on a worker thread and reach the main thread later.
        search(activity, "GIRL");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Anime Girl", ((Drawing) list.getAdapter().getItem(0)).getTitle());

        // An empty query brings both lessons back.
        search(activity, "");
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void heartTogglesTheFavouriteAndIsKeptForTheNextVisit() throws Exception {
        DrawingsActivity activity = openFirstCategory();
        ImageView heart = ((ListView) activity.findViewById(R.id.drawing_turorials_list)).getChildAt(0)
                .findViewById(R.id.drawing_icon_favorite);
        // getCreatedFromResId names the drawable resource behind the heart. The outline heart
        // means "not a favourite", and the test expects nothing to be stored at the start.
        assertEquals(R.drawable.ic_favorite_border_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());

        heart.performClick();
        waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_24dp);
        assertEquals("Lesson added to your favorite list!", ShadowToast.getTextOfLatestToast());
        // A new handler reads the database directly. This proves the click was stored, together
        // with the lesson's category id 1.
        List<Drawing> favorites = new MyDBHandler(activity, null, null, 1).getFavoriteDrawings();
        assertEquals(1, favorites.size());
        assertEquals("Anime Girl", favorites.get(0).getTitle());
        assertEquals(Long.valueOf(1L), favorites.get(0).getCategory().getId());

        // A new lessons screen builds its hearts from the database, so the stored favourite must
        // show as a filled heart.
        DrawingsActivity again = openFirstCategory();
        ImageView storedHeart = ((ListView) again.findViewById(R.id.drawing_turorials_list)).getChildAt(0)
                .findViewById(R.id.drawing_icon_favorite);
        assertEquals(R.drawable.ic_favorite_24dp, shadowOf(storedHeart.getDrawable()).getCreatedFromResId());

        // A second click deletes the favourite, shows its own toast, and leaves nothing stored.
        storedHeart.performClick();
        waitFor(() -> shadowOf(storedHeart.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_border_24dp);
        assertEquals("Lesson deleted from your favorite list!", ShadowToast.getTextOfLatestToast());
        assertTrue(new MyDBHandler(activity, null, null, 1).getFavoriteDrawings().isEmpty());
    }

    @Test
    public void heartUnderASearchStaysOffOnceTheSearchIsCleared() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        MyDBHandler db = new MyDBHandler(context, null, null, 1);
        // Stores the first lesson of category 1, Anime Girl, as a favourite before the screen
        // opens, so its heart starts filled.
        db.addDrawing(JSONReader.getDrawings(1L, context).get(0), 1L);
        DrawingsActivity activity = openFirstCategory();
        ListView list = activity.findViewById(R.id.drawing_turorials_list);

        search(activity, "girl");
        // Waits for the row as well as the count, so that there is a row to click.
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        // Clicking the filled heart while the search is active removes the favourite from the
        // database.
        list.getChildAt(0).findViewById(R.id.drawing_icon_favorite).performClick();
        assertTrue(db.getFavoriteDrawings().isEmpty());

        // Clearing the search shows the full list again. That list's row for the same lesson must
        // show the outline heart, which proves the change made while filtered reaches the
        // unfiltered list.
        search(activity, "");
        waitFor(() -> list.getChildCount() == 2);
        ImageView heart = list.getChildAt(0).findViewById(R.id.drawing_icon_favorite);
        assertEquals(R.drawable.ic_favorite_border_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videosPageLoadsEachVideoOfTheCategory() throws Exception {
        DrawingsActivity activity = openFirstCategory();
        RecyclerView videos = activity.findViewById(R.id.video_drawing_list);
        // The videos page is found even though the images page is showing, because ViewPager also
        // keeps the neighbouring page built. Its RecyclerView holds one WebView per video, and
        // this category has two.
        assertEquals(2, videos.getChildCount());
        String page = shadowOf((WebView) videos.getChildAt(1)).getLastLoadData().data;
        // getLastLoadData returns the HTML that loadData received: an iframe whose src is the
        // video's embed address. The page text is passed as the failure message.
        assertTrue(page, page.startsWith("<iframe") && page.contains("src=\"https://www.example.com/embed/anime-boy\""));
        // While online, the reload button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.button_reload).getVisibility());
    }

    @Test
    public void offlineVideosPageOffersAReload() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored later in this test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the app treats the phone as offline when it builds the videos
        // page.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        DrawingsActivity activity = openFirstCategory();
        View reload = activity.findViewById(R.id.button_reload);
        RecyclerView videos = activity.findViewById(R.id.video_drawing_list);
        assertEquals(View.VISIBLE, reload.getVisibility());
        // While offline, the page shows the reload button and a toast, and it loads no videos.
        assertEquals("Please connect your phone to internet and try again!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, videos.getChildCount());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Once the network is back, clicking reload loads both videos and hides the button again.
        reload.performClick();
        waitFor(() -> videos.getChildCount() == 2);
        assertEquals(View.GONE, reload.getVisibility());
    }
}
