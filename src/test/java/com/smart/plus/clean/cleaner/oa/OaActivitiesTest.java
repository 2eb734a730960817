/*
 * Starts each of ten shell activities under Robolectric. Through the private field proxy, read by
 * reflection, it checks that each shell hands its lifecycle to a ProxyFactory.PlainProxy bound to
 * that same activity. The proxy records callback names in calls. The first test checks the three
 * start callbacks after setup and the three teardown callbacks after pause, stop and destroy. The
 * second checks that a back press and finish reach the proxy as well.
 */
package com.smart.plus.clean.cleaner.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import top.core.kidney.ProxyFactory;

@RunWith(RobolectricTestRunner.class)
public class OaActivitiesTest {

    private static final List<Class<? extends Activity>> SHELLS = Arrays.asList(
            com.smart.plus.clean.cleaner.oa.cliniclengagement.PosexspaciousActivity.class,
            com.smart.plus.clean.cleaner.oa.concisegslum.WardxtestimonyActivity.class,
            com.smart.plus.clean.cleaner.oa.corporateffacet.IgnorancezintegrateActivity.class,
            com.smart.plus.clean.cleaner.oa.criterionthitherto.EdiblemparameterActivity.class,
            com.smart.plus.clean.cleaner.oa.dissipatermonopoly.KnobmcomplyActivity.class,
            com.smart.plus.clean.cleaner.oa.epochgadolescent.BaffleupetitionActivity.class,
            com.smart.plus.clean.cleaner.oa.fantasyladjacent.ConfusionndegenerateActivity.class,
            com.smart.plus.clean.cleaner.oa.guyeelite.SupplementarybvetoActivity.class,
            com.smart.plus.clean.cleaner.oa.hoveraporch.FluctuateurefuteActivity.class,
            com.smart.plus.clean.cleaner.oa.ideologycacquisition.HastyjnegligibleActivity.class);

    @Test
    public void eachShellStartsWithItsPageAndHandsItsLifecycleToTheProxy() {
        for (Class<? extends Activity> shell : SHELLS) {
            // setup() drives create, start and resume, so the proxy should already have seen
            // onCreate, onStart and onResume.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(shell).setup();
            Activity activity = controller.get();
            // The field is looked up by its name, proxy, so a shell that stores its proxy under
            // another name fails here.
            ProxyFactory.PlainProxy proxy = ReflectionHelpers.getField(activity, "proxy");
            // assertSame requires the very activity under test, not an equal one. The shell's
            // simple name is the message, so a failure names the shell.
            assertSame(shell.getSimpleName(), activity, proxy.activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Exactly one child of the content frame: the single page the shell set as its
            // content.
            assertEquals(shell.getSimpleName(), 1, content.getChildCount());
            assertEquals(shell.getSimpleName(), Arrays.asList("onCreate", "onStart", "onResume"),
                    proxy.calls.subList(0, 3));

            controller.pause().stop().destroy();
            // containsAll checks only that the three teardown calls are present, not their order
            // or count.
            assertTrue(shell.getSimpleName(), proxy.calls.containsAll(Arrays.asList("onPause", "onStop", "onDestroy")));
        }
    }

    @Test
    public void backAndFinishReachTheProxy() {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(SHELLS.get(0)).setup();
        Activity activity = controller.get();
        ProxyFactory.PlainProxy proxy = ReflectionHelpers.getField(activity, "proxy");
        // Called on the activity directly, not through a key event, so only the shell's own
        // onBackPressed path is tested.
        activity.onBackPressed();
        assertTrue(proxy.calls.contains("onBackPressed"));
        activity.finish();
        // isFinishing shows that finish still reached Activity.finish, besides being recorded by
        // the proxy.
        assertTrue(activity.isFinishing());
        assertTrue(proxy.calls.contains("finish"));
    }
}
