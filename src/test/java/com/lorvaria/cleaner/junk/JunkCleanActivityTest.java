/*
 * Gets the Intent behind the resident notification's clean button, checks that it targets
 * JunkCleanActivity, then starts the activity with it. Creation is expected to fail while the
 * layout inflates. The test walks the exception chain to the root error and checks where it was
 * thrown.
 */
package com.lorvaria.cleaner.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.InflateException;

import com.lorvaria.cleaner.module.home.junkclean.JunkCleanActivity;
import com.lorvaria.cleaner.module.home.junkclean.view.RippleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.PendingIntentFactory;

/**
 * The junk clean screen as the resident notification's clean button opens it. Its layout's scan
 * view draws its ripple in a colour the code hides (Color.parseColor of ""), so the screen stops
 * there, before its scan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JunkCleanActivityTest {

    @Test
    public void notificationOpensTheScreenWhichStopsAtItsHiddenRippleColour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The PendingIntent's shadow keeps the Intent it was made from, so the test can check that
        // Intent's target and reuse it to start the screen.
        Intent intent = shadowOf(PendingIntentFactory.createCleanIntent(app, "notification", 8800, 886643)).getSavedIntent();
        assertEquals(JunkCleanActivity.class.getName(), intent.getComponent().getClassName());

        try {
            Robolectric.buildActivity(JunkCleanActivity.class, intent).create();
            // Reaching fail means the layout inflated without error, which this test does not
            // expect.
            fail("the layout holds the hidden colour");
        } catch (InflateException e) {
            // The InflateException wraps the real error, so the loop follows getCause to the end
            // of the chain. The root must be a StringIndexOutOfBoundsException with a RippleView
            // frame somewhere on its stack.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof StringIndexOutOfBoundsException);
            boolean inRipple = false;
            for (StackTraceElement frame : cause.getStackTrace()) {
                // With |=, inRipple stays true once any frame matches, wherever that frame sits in
                // the trace.
                inRipple |= frame.getClassName().equals(RippleView.class.getName());
            }
            assertTrue("stops in the ripple's colour", inRipple);
        }
    }
}
