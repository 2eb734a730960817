/*
 * Follows the intent of the notification's battery button to NewPowerSavingActivity and checks
 * where its creation fails. The pending intent's saved intent is read through its shadow. Building
 * the activity is expected to throw; the innermost cause must have a frame in PowerProgressView.
 * Any other failure, or no failure at all, fails the test.
 */
package com.lorvaria.cleaner.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity;
import com.lorvaria.cleaner.view.PowerProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.PendingIntentFactory;

/**
 * Power saving as the scene notification's battery button opens it. Its progress view builds its
 * colours from strings the code hides (Color.parseColor of ""), so the screen stops there, before
 * it lists the apps to stop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerSavingTest {

    @Test
    public void notificationOpensPowerSavingWhichStopsAtItsHiddenProgressColours() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the saved intent of the pending intent is read; nothing is sent.
        Intent intent = shadowOf(PendingIntentFactory.createBatteryIntent(app, "notification", 8800, 886644)).getSavedIntent();
        assertEquals(NewPowerSavingActivity.class.getName(), intent.getComponent().getClassName());

        try {
            // create() alone is enough, as the failure is expected while the layout is built.
            Robolectric.buildActivity(NewPowerSavingActivity.class, intent).create();
            fail("the progress view holds the hidden colours");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // Wrapping exceptions can hide where the failure began, so the walk goes down to the
            // innermost cause.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            boolean inProgressView = false;
            for (StackTraceElement frame : cause.getStackTrace()) {
                // The check is on any frame of the innermost cause, not just the top one, so the
                // failure can start deeper in a call the view makes.
                inProgressView |= frame.getClassName().equals(PowerProgressView.class.getName());
            }
            assertTrue("stops in the progress view: " + cause, inProgressView);
        }
    }
}
