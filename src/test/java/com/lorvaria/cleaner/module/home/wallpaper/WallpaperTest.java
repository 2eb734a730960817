/*
 * Checks the live-wallpaper flow: the prompt that opens the system's live-wallpaper chooser, the
 * check for whether the app's wallpaper is the system's current one, and the engines that draw on
 * the home screen. Engines get no real surface here, so attach uses reflection to give an engine a
 * preview flag and a RecordingHolder. That holder's canvas draws into an in-memory bitmap and
 * counts locks, posts and bitmaps drawn. DeviceWallpaper replaces the WallpaperManager shadow so
 * the bitmap saved by systemWallpaper comes back as the drawable. Touch cases send down and up
 * events at the engine's ball rectangle and read the activity started through the application.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.android.internal.view.BaseSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.Constants3;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.DeviceWallpaper.class)
public class WallpaperTest {

    /** The device's wallpaper service: the static wallpaper that was set is the one it shows. */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper extends ShadowWallpaperManager {
        /**
         * Returns null when no system bitmap was set, and otherwise wraps that bitmap in a
         * BitmapDrawable so readers get the same pixels.
         */
        @Implementation
        protected Drawable getDrawable() {
            Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
            return bitmap == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        }
    }

    /** A surface holder whose canvas draws into a bitmap and records what was drawn and posted. */
    static class RecordingHolder extends BaseSurfaceHolder {
        /**
         * The bitmap that every locked canvas draws into, 1080 × 2000 pixels.
         */
        final Bitmap target = Bitmap.createBitmap(1080, 2000, Bitmap.Config.ARGB_8888);
        /**
         * Bitmaps passed to the four-argument drawBitmap, in call order; other drawBitmap
         * overloads are not recorded.
         */
        final List<Bitmap> drawnBitmaps = new ArrayList<>();
        /**
         * Counts of lockCanvas and unlockCanvasAndPost calls, so a case can require exactly one
         * frame.
         */
        int locks;
        int posts;

        @Override
        public Canvas lockCanvas() {
            // Each lock returns a new canvas on the same target, so later frames draw over the
            // same bitmap.
            locks++;
            return new Canvas(target) {
                @Override
                public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                    // Records the bitmap and then still draws it, so the target holds real pixels.
                    drawnBitmaps.add(bitmap);
                    super.drawBitmap(bitmap, left, top, paint);
                }
            };
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // Only counts the post, since there is no surface to show it on.
            posts++;
        }

        @Override
        public void onUpdateSurface() {
        }

        @Override
        public void onRelayoutContainer() {
        }

        @Override
        public boolean onAllowLockCanvas() {
            return true;
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }
    }

    /** Joins the engine to a home-screen (or preview) surface as the system does when it attaches it. */
    static RecordingHolder attach(WallpaperService.Engine engine, boolean preview) throws Exception {
        // This wrapper normally comes from the system's attach call; here it is created without
        // running its constructor.
        Class<?> wrapperClass = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        // Unsafe.allocateInstance makes the object while skipping every constructor, leaving all
        // fields at their defaults.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperClass);
        // mIsPreview is the field the engine's isPreview reads, so the caller's flag decides
        // preview mode.
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mIWallpaperEngine", wrapper);
        RecordingHolder holder = new RecordingHolder();
        // The holder goes into the engine's own field, so getSurfaceHolder and the drawing code
        // use it.
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mSurfaceHolder", holder);
        return holder;
    }

    private static Bitmap systemWallpaper() throws Exception {
        // A 40 × 60 bitmap of one solid colour; sameAs compares pixels, so the engine must draw
        // this exact image.
        Bitmap wallpaper = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(0xFF336699);
        // Saved as the system wallpaper, which DeviceWallpaper hands back from getDrawable.
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(wallpaper);
        return wallpaper;
    }

    @Test
    public void optimizationEngineOpensTheLiveWallpaperChooserAndFinishesOnItsResult() {
        ActivityController<OptimizationEngineActivity> controller =
                Robolectric.buildActivity(OptimizationEngineActivity.class).setup();
        // setup already shows the prompt, so it is the latest dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's work run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult chooser = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        ComponentName component = chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), component.getClassName());
        // The chooser is started for a result with request code 1000; the result below is
        // delivered on that same intent.
        assertEquals(1000, chooser.requestCode);

        // RESULT_OK from the chooser must finish the activity.
        shadowOf(controller.get()).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void refusingThePromptOpensNoChooser() {
        ActivityController<OptimizationEngineActivity> controller =
                Robolectric.buildActivity(OptimizationEngineActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button must leave no activity started for a result.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    @Test
    public void theLiveWallpaperCountsAsSetOnlyWhenItIsTheSystemsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow's setWallpaperComponent requires this permission.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // First nothing is set, then another of the app's own services is set; only
        // LiveWallpaperService makes the check true.
        assertFalse(Constants3.isLiveWallpaperSet(app));
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, ResetWallpaperService.class));
        assertFalse(Constants3.isLiveWallpaperSet(app));
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LiveWallpaperService.class));
        assertTrue(Constants3.isLiveWallpaperSet(app));
    }

    @Test
    public void engineDrawsTheWallpaperAndATapOnTheBallOpensTheAnimation() throws Exception {
        Bitmap wallpaper = systemWallpaper();
        // setupService creates the service and runs its onCreate before an engine is made.
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.LiveEngine engine = (LiveWallpaperService.LiveEngine) service.onCreateEngine();
        // Attached as a home-screen engine, not a preview.
        RecordingHolder holder = attach(engine, false);
        engine.onCreate(holder);
        // Creation plus turning visible must give exactly one frame, that is one lock and one
        // post.
        engine.onVisibilityChanged(true);

        assertEquals(1, holder.locks);
        assertEquals(1, holder.posts);
        assertFalse(holder.drawnBitmaps.isEmpty());
        // The first bitmap drawn must match the system wallpaper pixel for pixel.
        assertTrue(holder.drawnBitmaps.get(0).sameAs(wallpaper));

        // Copied so the taps use the ball's position as laid out during onCreate.
        Rect ball = new Rect(engine.ballRect);
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the ball's centre make one tap.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ball.centerX(), ball.centerY(), 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, ball.centerX(), ball.centerY(), 0));
        // The start is read from the application, since the engine has no activity of its own.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WallpaperAnimActivity.class.getName(), started.getComponent().getClassName());
        // the tap goes through the app's own immutable pending intent
        PendingIntent tap = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 100099,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperAnimActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(tap);
        assertTrue(tap.isImmutable());
    }

    @Test
    public void aTapBesideTheBallOpensNothing() throws Exception {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.LiveEngine engine = (LiveWallpaperService.LiveEngine) service.onCreateEngine();
        RecordingHolder holder = attach(engine, false);
        engine.onCreate(holder);
        Rect ball = new Rect(engine.ballRect);
        // 10 px beyond the ball's left edge less hitSlop, so the tap misses even the widened hit
        // area.
        float x = ball.left - LiveWallpaperService.hitSlop - 10;
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, ball.centerY(), 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, ball.centerY(), 0));
        // No activity may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wallpaperAnimationOpensTheBoostScreen() {
        ActivityController<WallpaperAnimActivity> controller = Robolectric.buildActivity(WallpaperAnimActivity.class).setup();
        // Three seconds of looper time covers the animation up to its hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity.class.getName(),
                next.getComponent().getClassName());
        // The animation page must finish as it opens the boost screen.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void resetServiceRedrawsTheWallpaperOnItsSurface() throws Exception {
        systemWallpaper();
        ResetWallpaperService service = Robolectric.setupService(ResetWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        RecordingHolder holder = attach(engine, false);
        // The reset engine gets its surface through onSurfaceCreated rather than onCreate.
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        // Sleeps in real time as well as draining the main looper, for up to ten seconds, so work
        // off the main thread has time to post a frame.
        long deadline = System.currentTimeMillis() + 10000;
        while (holder.posts == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one frame, with one lock and one post.
        assertEquals(1, holder.locks);
        assertEquals(1, holder.posts);
    }
}
