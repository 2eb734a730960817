/*
 * Checks home-screen data through view models and a few views under Robolectric, without opening
 * home itself. Storage use comes from a StatFs shadow, while the style 3 and style 4 models go
 * from fetchData to onScanEnd before their card lists are read. The style 4 queue removes finished
 * cards on a background thread, so its case polls through a helper that sleeps and drains the main
 * looper. The view cases inflate a title bar and the tools fragment into plain activities and
 * check the pending shake message and the grid sizes.
 */
package com.lorvaria.cleaner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.fragment.HomeToolFragment;
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel;
import com.lorvaria.cleaner.module.home.index.style3.HomeStyle3ViewModel;
import com.lorvaria.cleaner.module.home.index.style3.bean.HomeListItem;
import com.lorvaria.cleaner.module.home.index.style4.HomeStyle4ViewModel;
import com.lorvaria.cleaner.module.home.index.style4.view.HomeTitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import unnamed.CleanItem;

/**
 * The home pages that home's hidden routes open. Their views take hidden colours and animation
 * names, so the pages' data is checked through their view models, and the tools tab as shown.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void homeExReadsTheStorageUseFromTheDevice() {
        // 100 blocks with 25 free and 25 available leave 75 in use, so the model must report 75
        // percent.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 25, 25);

        HomeFragmentViewModel model = new HomeFragmentViewModel();

        assertEquals(75, model.getStoragePercentage());
    }

    @Test
    public void style3ScansFirstThenListsTheTaskCards() {
        HomeStyle3ViewModel model = new HomeStyle3ViewModel(app());
        // Right after fetchData the scan flag must be set and the score must fall within 25 to 35.
        model.fetchData();
        assertEquals(Boolean.TRUE, model.getHandleScan().getValue());
        int score = model.getTotalScore().getValue();
        assertTrue(score >= 25 && score <= 35);

        // Ending the scan must publish the cards and clear the scan flag.
        model.onScanEnd();

        List<MultiTypeAsyncAdapter.Item> cards = model.getListData().getValue();
        assertTrue(cards.size() >= 5);
        // The junk-clean card must lead the list.
        assertEquals(HomeStyle3ViewModel.JUNK_CLEAN, ((HomeListItem) cards.get(0)).getActionType());
        assertEquals(Boolean.FALSE, model.getHandleScan().getValue());
    }

    @Test
    public void style4ListsTheTaskCardsLightestFirst() {
        HomeStyle4ViewModel model = new HomeStyle4ViewModel(app());
        model.fetchData();
        model.onScanEnd();

        // sortData must order by ascending weight; only neighbouring pairs are compared, so equal
        // weights may sit in either order.
        List<MultiTypeAsyncAdapter.Item> cards = model.sortData(model.getListData().getValue());
        assertEquals(5, cards.size());
        for (int i = 1; i < cards.size(); i++) {
            assertTrue(((CleanItem) cards.get(i - 1)).getWeight() <= ((CleanItem) cards.get(i)).getWeight());
        }
    }

    @Test
    public void style4TakesEachFinishedTaskOffItsList() throws Exception {
        HomeStyle4ViewModel model = new HomeStyle4ViewModel(app());
        model.fetchData();
        model.onScanEnd();
        List<MultiTypeAsyncAdapter.Item> cards = model.getListData().getValue();
        int count = cards.size();
        // The types of the last two cards are queued as finished tasks.
        int first = ((CleanItem) cards.get(count - 2)).getType();
        int last = ((CleanItem) cards.get(count - 1)).getType();

        model.enterQueue(first);
        model.enterQueue(last);
        // onResume runs the queue, whose removals come off the main thread, so the list is polled
        // until it is two cards shorter.
        model.onResume();
        waitForList(() -> model.getListData().getValue().size() == count - 2);

        for (MultiTypeAsyncAdapter.Item card : model.getListData().getValue()) {
            // Neither queued type may remain on the list.
            assertTrue(((CleanItem) card).getType() != first && ((CleanItem) card).getType() != last);
        }
    }

    @Test
    public void aCoverTapWithNoTaskCardLeftDoesNothing() {
        HomeStyle3ViewModel style3 = new HomeStyle3ViewModel(app());
        // The card list is emptied; the case passes as long as neither handleCoverClick call
        // throws.
        style3.getListData().setValue(new ArrayList<>());
        style3.handleCoverClick();

        HomeStyle4ViewModel style4 = new HomeStyle4ViewModel(app());
        style4.getListData().setValue(new ArrayList<>());
        style4.handleCoverClick();
    }

    /** The queue runs on a background thread and hands each removal to the main thread. */
    private static void waitForList(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 40 rounds of 100 ms real sleep followed by a main-looper drain, about four seconds
        // in all, before the final assert.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void titleBarStopsShakingItsPermissionButtonWhenTheScreenCloses() {
        // The shake is checked as pending messages with what value 2 on the title bar's handler.
        final int shake = 2;
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // The style 3 layout is inflated into a plain activity, so the title bar is created as on
        // that page but without its fragment.
        View page = LayoutInflater.from(screen.get()).inflate(R.layout.fragment_home_style_3, null);
        screen.get().setContentView(page);
        HomeTitleBarView titleBar = page.findViewById(R.id.view_titleBar);
        assertTrue("permissions are missing, so the button shakes", titleBar.handler.hasMessages(shake));

        // Taking the screen through pause, stop and destroy must leave no shake message queued.
        screen.pause().stop().destroy();

        assertFalse(titleBar.handler.hasMessages(shake));
    }

    @Test
    public void toolsTabShowsItsThreeGrids() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeToolFragment page = new HomeToolFragment();
        // commitNow adds the fragment at once; the idle that follows lets posted list work finish
        // before the counts are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The optimization and cleaning grids hold four tools each, and the safety grid holds two.
        assertEquals(4, ((RecyclerView) page.requireView().findViewById(R.id.rv_optimization)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) page.requireView().findViewById(R.id.rv_clean)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) page.requireView().findViewById(R.id.rv_safety)).getAdapter().getItemCount());
    }
}
