/*
 * Starts HomeActivity from a saved tab list, then checks the tabs, the pager pages, back handling
 * and the idle interstitial timer. startHome saves the list before it builds the activity, so
 * setup finds the list already stored. Every step that triggers posted work is followed by idle(),
 * so the main-looper tasks finish before the asserts run. The helpers at the end fetch a pager
 * page's fragment and check the launcher intent that leaving home starts.
 */
package com.lorvaria.cleaner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.clean.calendar.CalendarFragment;
import com.google.android.material.tabs.TabLayout;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.utils.HomeNoActionInsertPageUtil;
import com.quavafen.page.note.NoteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.AppConfig3;
import unnamed.AppSettings;
import unnamed.ChannelUtil;

/**
 * Home as the app starts it: the tabs come from the tab list the app keeps (AppSettings), the
 * network's answer being hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Two tabs of type 1, with ids 2 and 4 at indexes 0 and 1, titled Note and Calendar, with
     * empty icon and url fields. The first test reads these titles back from the tab views.
     */
    private static final String TABS = "["
            + "{\"id\":2,\"type\":1,\"index\":0,\"title\":\"Note\",\"iconSelected\":\"\",\"iconUnSelect\":\"\",\"url\":\"\"},"
            + "{\"id\":4,\"type\":1,\"index\":1,\"title\":\"Calendar\",\"iconSelected\":\"\",\"iconUnSelect\":\"\",\"url\":\"\"}]";

    /**
     * Runs every task already queued on the main looper without moving the fake clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The saved JSON must be in place before buildActivity().setup(), because the activity builds
     * its tabs while starting.
     */
    private HomeActivity startHome() {
        AppSettings.saveTabJson(TABS);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return controller.get();
    }

    @Test
    public void homeShowsTheTabsAndSwitchingShowsTheTabsPage() {
        HomeActivity home = startHome();

        // Once the tabs are built, the loading view is gone.
        assertEquals(View.GONE, home.findViewById(R.id.loading_view).getVisibility());
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Note", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_item_text)).getText().toString());
        assertEquals("Calendar", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_item_text)).getText().toString());

        ViewPager pager = home.findViewById(R.id.content_layout);
        // instantiateItem returns the fragment the adapter holds for that position, so page 0 must
        // be the NoteFragment.
        assertTrue(fragmentAt(home, pager, 0) instanceof NoteFragment);

        // Selecting the second tab moves the pager to it. After idling, the calendar page must be
        // resumed and its solar date text must not be empty.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());
        Fragment calendar = fragmentAt(home, pager, 1);
        assertTrue(calendar instanceof CalendarFragment);
        assertTrue(calendar.isResumed());
        TextView solar = calendar.requireView().findViewById(R.id.tv_solar);
        assertFalse(solar.getText().toString().isEmpty());
    }

    @Test
    public void firstBackShowsTheHintSecondLeaves() {
        // a channel other than the back-ad channel (hidden, "") gets the double-back handler
        ChannelUtil.setChannel("market");
        HomeActivity home = startHome();

        // The first back shows the double-click exit toast and starts no activity.
        home.onBackPressed();
        idle();
        assertEquals(home.getString(R.string.tip_home_double_click_exit), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());

        // A second back then starts the launcher intent.
        home.onBackPressed();
        idle();
        assertLeftForTheLauncher(home);
    }

    @Test
    public void onTheBackAdChannelBackLeavesWhenNoBackAdIsConfigured() {
        // No channel is set in this test, and a single back already leaves.
        HomeActivity home = startHome();

        home.onBackPressed();
        idle();
        assertLeftForTheLauncher(home);
    }

    @Test
    public void idleHomeAsksForAnInterstitialAndStaysWhenThereIsNone() {
        // the interstitial's settings as the app keeps them, and a user past the first two opens
        app().getSharedPreferences("common_setting_config", Context.MODE_PRIVATE).edit()
                .putString("home_insert_page_config", "{\"type\":1,\"showInterval\":600,\"showLimit\":10}").commit();
        // The open count is set before startHome so the activity reads it while starting.
        AppConfig3.setAppOpenNumber(2);
        HomeActivity home = startHome();
        // Reads the wait after start-up; the assert below compares against this same value.
        int waitSeconds = HomeNoActionInsertPageUtil.INSTANCE.getNoActionSeconds();

        // Moves the fake clock forward by the whole wait, so the delayed no-action check runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(waitSeconds));

        // the ad layer answered "no ad": the wait starts again, shorter, and home stays
        assertEquals(waitSeconds - 10, HomeNoActionInsertPageUtil.INSTANCE.getNoActionSeconds());
        // No interstitial was counted as shown, and the activity is not finishing.
        assertEquals(0, AppConfig3.getShowInsertPageNumber());
        assertFalse(home.isFinishing());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Leaving is checked as the next started intent having ACTION_MAIN and CATEGORY_HOME, the pair
     * that opens the launcher.
     */
    private static void assertLeftForTheLauncher(HomeActivity home) {
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Asks the pager's own adapter for the page. The cast holds because every page these tests
     * read is a Fragment.
     */
    private static Fragment fragmentAt(HomeActivity home, ViewPager pager, int position) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }
}
