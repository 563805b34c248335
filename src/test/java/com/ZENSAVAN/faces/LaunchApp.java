/*
 * Finds the activity that the manifest marks as the launcher entry and builds it with Robolectric
 * through the full start-up (create, start, resume, visible). It then lets the main thread run
 * whatever was posted during start-up. Finally it prints the title and walks the window's view
 * tree depth first, so the texts appear in view-tree order.
 */
package com.ZENSAVAN.faces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone's launcher does, with Robolectric standing in for the phone, and
 * prints the title and the texts on the screen. Asserts nothing; run it with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first match. If the manifest declares no launcher activity, the list is empty
        // and get(0) throws, which fails the run.
        ActivityInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        // A copy of the launcher intent with the class set explicitly, so the activity receives
        // the same action and category a launcher would send.
        Intent intent = new Intent(launcher).setClassName(context, info.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                .setup().get();
        // Runs the tasks posted to the main thread during setup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + info.name + ", title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or fully clipped view is skipped together with all of its children. This leaves
        // out, for example, pager pages that are off screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Only non-empty texts are printed, each indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
