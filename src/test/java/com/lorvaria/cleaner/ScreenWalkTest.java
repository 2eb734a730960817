/*
 * Starts the app as the launcher would on a 360 by 740 dp screen with native graphics, so views
 * get real sizes, and checks every home tab and every control on its page. Home is reached through
 * the same path as LaunchTest, with the wallpaper chooser cancelled. For each tab, the tab view is
 * checked and tapped, and then its page's clickable views are collected. Each control must have a
 * size, be fully on the screen, show text or a picture, and receive a touch sent to its centre
 * through the root view. The touch helpers work in window coordinates, so layout must be done
 * before they run.
 */
package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvaria.cleaner.module.CleanerADStartActivity;
import com.lorvaria.cleaner.module.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppSettings;

/**
 * The app on a phone of 360 by 740 dp, from the launcher: each home tab is touched, and each
 * control its page shows has a size, lies on the screen, shows a word or picture and is the view a
 * touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    /** the tab list the app keeps from its config server: each page that home can build */
    private static final String TABS = "["
            + tab(3, "测速") + "," + tab(2, "记事") + "," + tab(4, "日历") + ","
            + tab(15, "资讯") + "," + tab(16, "视频") + "," + tab(128, "我的") + "]";

    /**
     * Builds one tab object in the JSON shape the tab list uses; the icon and url fields are left
     * empty, so only id, type and title vary.
     */
    private static String tab(int id, String title) {
        return "{\"id\":" + id + ",\"type\":1,\"title\":\"" + title + "\",\"iconSelected\":\"\",\"iconUnSelect\":\"\",\"url\":\"\"}";
    }

    @Test
    public void eachTabAndTheControlsOnItsPageAreReachedByTouch() {
        // The tab list is saved before home starts, so home builds all six pages from it; the
        // count check below depends on this.
        AppSettings.saveTabJson(TABS);
        HomeActivity home = startFromTheLauncher();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        ViewPager pager = home.findViewById(R.id.content_layout);
        assertEquals(6, tabs.getTabCount());

        // The walk goes from the last tab to the first, so every tap, the first one included,
        // moves the pager away from the item it shows at start (item 0).
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            View tabView = tabs.getTabAt(i).view;
            assertShownAndReached(tabView);
            tap(tabView);
            assertEquals(i, pager.getCurrentItem());
            // instantiateItem on an item the pager already holds gives back that fragment, so
            // requireView() returns the page that is shown.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            List<View> controls = new ArrayList<>();
            collectControls(page.requireView(), controls);
            for (View control : controls) {
                assertShownAndReached(control);
            }
        }
    }

    /**
     * Launcher → alias → splash → chooser cancelled → home, each activity built by hand from the
     * intent the one before it started.
     */
    private static HomeActivity startFromTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AliasMainActivity alias = Robolectric.buildActivity(AliasMainActivity.class, launcher).setup().get();
        CleanerADStartActivity splash = Robolectric.buildActivity(CleanerADStartActivity.class,
                shadowOf(alias).getNextStartedActivity()).setup().get();
        Intent next = null;
        // Up to 50 steps of 100 ms. This expects the first started activity to be the
        // live-wallpaper request of a first start; receiveResult below relies on that intent.
        for (int i = 0; i < 50 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // the live-wallpaper chooser of a first start: the user comes back without a choice
        shadowOf(splash).receiveResult(next, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent home = shadowOf(splash).getNextStartedActivity();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Runs the messages home posts while it sets up, so the tabs and pager are laid out before
        // any coordinates are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** the clickable views that show, each taken once (not the views inside one) */
    private static void collectControls(View view, List<View> out) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A clickable view counts as one control and the walk does not go into it. Its clickable
        // children are reached only through it.
        if (view.isClickable()) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectControls(group.getChildAt(i), out);
            }
        }
    }

    private static void assertShownAndReached(View control) {
        String name = describe(control);
        // A zero width or height means the control was never laid out, or was laid out empty.
        assertTrue(name + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
        Rect shown = new Rect();
        assertTrue(name + " is off the screen", control.getGlobalVisibleRect(shown));
        // Comparing the visible area with the full area fails when the view is partly clipped. For
        // example, a 100×40 view showing only 100×30 gives 4000 against 3000.
        assertEquals(name + " is not whole on the screen", control.getWidth() * control.getHeight(), shown.width() * shown.height());
        assertTrue(name + " shows no word or picture", showsSomething(control));

        // a touch goes down at its centre and is taken back: it must reach the control
        boolean[] reached = {false};
        // The listener returns false, so the view's own touch handling still runs; the listener
        // only records that the event arrived.
        control.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return false;
        });
        dispatch(control, MotionEvent.ACTION_DOWN);
        // A cancel closes the gesture the down opened, so the control is reached without a click
        // firing.
        dispatch(control, MotionEvent.ACTION_CANCEL);
        control.setOnTouchListener(null);
        assertTrue(name + " is covered: a touch does not reach it", reached[0]);
    }

    private static boolean showsSomething(View view) {
        // A TextView with empty text does not count, but its visible children can still make a
        // group count.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        // Walks a group's visible children depth first and stops at the first one that shows text
        // or a drawable.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && showsSomething(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tap(View view) {
        // A down and an up at the same point make a tap. The idle then runs the click and the page
        // change the tap posts.
        dispatch(view, MotionEvent.ACTION_DOWN);
        dispatch(view, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The point is the view's centre in window coordinates, sent to the root view, so a view drawn
     * on top of the target takes the touch first.
     */
    private static void dispatch(View view, int action) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                place[0] + view.getWidth() / 2f, place[1] + view.getHeight() / 2f, 0);
        view.getRootView().dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch, so it must not be used after this line.
        event.recycle();
    }

    private static String describe(View view) {
        // An id of 0 or less has no resource entry, so only the class name is used.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }
}
