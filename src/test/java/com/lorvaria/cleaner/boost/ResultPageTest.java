/*
 * Tests the two result pages: ResultPageActivity and NewResultPageActivity. The deep-clean offer
 * is switched on by writing the preference the pages read, and each page is built and its main
 * looper run for a short while. The deep-clean card is then tapped and the end layout must show;
 * no ad loads, so the page goes on without one. The last test leaves the offer off and checks that
 * the card stays hidden and back finishes the page.
 */
package com.lorvaria.cleaner.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.resultpage.NewResultPageActivity;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The two result pages: their tips, the ad slots that get no ad, and the deep-clean card without a reward video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultPageTest {

    @Before
    public void setUp() {
        // what the app's start does: the helpers' context is this run's application
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static void offerDeepClean(int resultType) {
        // The key carries the result type, so an offer for type 0 is seen only by a page of result
        // type 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("common_setting_config", Context.MODE_PRIVATE)
                .edit().putBoolean("deep_clean_" + resultType, true).apply();
    }

    private static void idle(long millis) {
        // Runs main-looper messages due within the given time; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void resultPageShowsItsTipAndTheDeepCleanResultWhenTheVideoHasNoAd() {
        offerDeepClean(0);
        ResultPageActivity activity = Robolectric.buildActivity(ResultPageActivity.class).setup().get();
        idle(100);
        assertEquals("垃圾已清理", ((TextView) activity.findViewById(R.id.tv_result_title)).getText().toString());
        View card = activity.findViewById(R.id.deep_clean_layout);
        assertTrue(card.isShown());
        // The offered size is a number read from the card's text; the test only bounds it to
        // 100–499.
        int size = Integer.parseInt(((TextView) activity.findViewById(R.id.deep_clean_size)).getText().toString());
        assertTrue(size >= 100 && size < 500);

        card.performClick();
        assertTrue(activity.findViewById(R.id.deep_clean_end_layout).isShown());
        // The end layout repeats the same number the card offered.
        assertEquals(String.valueOf(size), ((TextView) activity.findViewById(R.id.dpc_size)).getText().toString());
    }

    @Test
    public void newResultPagePlaysItsLoadingThenShowsTheDeepCleanResult() {
        offerDeepClean(0);
        NewResultPageActivity activity = Robolectric.buildActivity(NewResultPageActivity.class).setup().get();
        idle(100);
        assertTrue(activity.findViewById(R.id.view_result_tips).isShown());
        // The bottom ad slot is GONE because no ad filled it.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_ad_bottom).getVisibility());

        activity.findViewById(R.id.deep_clean_layout).performClick();
        // NewResultPageActivity shows a loading layout first, where the other page goes straight
        // to the end layout.
        assertTrue(activity.findViewById(R.id.fl_loading).isShown());
        // Up to 50 steps of 200 ms (10 s of main-looper time), until the end layout shows.
        for (int i = 0; i < 50 && !activity.findViewById(R.id.deep_clean_end_layout).isShown(); i++) {
            idle(200);
        }
        assertTrue(activity.findViewById(R.id.deep_clean_end_layout).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_loading).getVisibility());
    }

    @Test
    public void withoutTheDeepCleanOfferThePageShowsOnlyItsResult() {
        // No offer was written, so the preference is absent and the card is hidden.
        ResultPageActivity activity = Robolectric.buildActivity(ResultPageActivity.class).setup().get();
        idle(100);
        assertEquals(View.GONE, activity.findViewById(R.id.deep_clean_layout).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
