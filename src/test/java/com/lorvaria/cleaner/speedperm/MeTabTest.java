/*
 * Robolectric test that counts the items in the Me tab's list with an AppSettings flag off and on.
 * itemsShown saves the flag and a two-tab configuration, builds a new HomeActivity, selects the
 * second tab, and reads the item count from the fragment's recycler list.
 */
package com.lorvaria.cleaner.speedperm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.module.mine.index.MeFramgentEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;

/**
 * The Me tab, opened from the home screen, lists MeFragmentViewModel's items.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void theTabShowsTheMessageItemAndTheSettingsItemWhenEnabled() {
        // With the flag off the list holds one item; with it on, two.
        assertEquals(1, itemsShown(false));
        assertEquals(2, itemsShown(true));
    }

    /** the Me tab (id 1) opened from the home screen's tabs */
    private int itemsShown(boolean enabled) {
        AppSettings.setFlag(RuntimeEnvironment.getApplication(), enabled);
        // The Note tab is at index 0 and Me (id 1) at index 1, so tab position 1 and pager page 1
        // are the Me tab.
        AppSettings.saveTabJson("["
                + "{\"id\":2,\"type\":1,\"index\":0,\"title\":\"Note\",\"iconSelected\":\"\",\"iconUnSelect\":\"\",\"url\":\"\"},"
                + "{\"id\":1,\"type\":1,\"index\":1,\"title\":\"Me\",\"iconSelected\":\"\",\"iconUnSelect\":\"\",\"url\":\"\"}]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling after setup and again after selecting the tab runs the posted work, so the
        // fragment's view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.content_layout);
        // The adapter is asked for page 1 and the result is cast to MeFramgentEx; requireView
        // throws if its view was never created.
        MeFramgentEx fragment = (MeFramgentEx) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_list);
        return list.getAdapter().getItemCount();
    }
}
