/*
 * Checks that the grid's virus button starts VirusScanActivity, and that creating that activity
 * throws an exception whose innermost cause was thrown from inside RoundRectProgressView.
 */
package com.lorvaria.cleaner.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvaria.cleaner.MainActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.virus.VirusScanActivity;
import com.lorvaria.cleaner.module.home.virus.view.RoundRectProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The virus scan as the tool grid opens it. The scan's progress bar builds its colours from
 * strings the code hides (Color.parseColor of ""), so the screen stops there, before it goes
 * through the installed apps.
 */
@RunWith(RobolectricTestRunner.class)
public class VirusScanTest {

    @Test
    public void gridOpensTheVirusScanWhichStopsAtItsHiddenProgressColours() {
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid.findViewById(R.id.tvVirus).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(VirusScanActivity.class.getName(), intent.getComponent().getClassName());

        try {
            // Only create() is run, so the failure is expected during creation. If create returns
            // normally, the fail call below reports it.
            Robolectric.buildActivity(VirusScanActivity.class, intent).create();
            // fail throws an AssertionError, which is not a RuntimeException, so the catch below
            // does not swallow it.
            fail("the progress bar holds the hidden colours");
        } catch (RuntimeException e) {
            // The thrown exception may be a wrapper, so the walk goes down to the innermost cause,
            // whose stack holds the frames of the code that threw.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            boolean inProgressBar = false;
            for (StackTraceElement frame : cause.getStackTrace()) {
                // Any frame of that cause in RoundRectProgressView counts, not only the top frame,
                // so the throw can come from a library call the view makes.
                inProgressBar |= frame.getClassName().equals(RoundRectProgressView.class.getName());
            }
            assertTrue("stops in the progress bar: " + cause, inProgressBar);
        }
    }
}
