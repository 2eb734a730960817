/*
 * Test helpers for the tools screens. They walk a view tree for the texts a user would see, open a
 * tool screen the way the grid does, and drive the main looper while background work finishes.
 * openFromGrid and waitFor rely on Robolectric's shadows of the activity and the main looper, so
 * they only work inside a Robolectric test.
 */
package com.lorvaria.cleaner.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.MainActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tools tests read off the screen. */
final class ToolsTestViews {

    private ToolsTestViews() {
    }

    /** The texts of the shown text views under view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view ends the walk of its whole subtree, so a visible child of an
        // invisible parent is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons extend TextView, so their labels are collected too. Empty texts are kept as
            // empty strings. The order is depth-first, parent before children.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Opens the tool grid (MainActivity), taps the button and starts the screen it asks for. */
    static <T extends Activity> T openFromGrid(int button, Class<T> screen) {
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid.findViewById(button).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        // Fails here if the button starts a screen other than the one asked for. The same intent
        // is then reused, so the new activity gets the grid's extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until condition holds (background work posts back to it). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep each, so about five seconds plus the looper work.
        // A false result means the condition never held.
        for (int i = 0; i < 500; i++) {
            // Idling runs the tasks that background threads have posted to the main looper, so the
            // condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
