/*
 * Serves as a live wallpaper that redraws the user's current system wallpaper. On service
 * creation, loadWallpaper takes the system wallpaper bitmap, keeps it in cachedBitmap and writes
 * it to a cache file on a background thread. When a WallpaperEngine's surface is ready and
 * visible, it locks a canvas and loads a bitmap on a worker thread, trying the preview drawable,
 * then the cached file, then the in-memory bitmap. It then unlocks and posts the canvas on the
 * main thread. A ToastGestureHelper shared by the service is set up for non-new users, toggled by
 * preview visibility, and disabled when a surface or the service is destroyed.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.lorvaria.cleaner.R;

import java.io.File;

import unnamed.AnalyticsTracker;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.BitmapSaver;
import unnamed.Constants3;
import unnamed.StringDecoder;
import unnamed.ThreadUtils2;
import unnamed.ToastGestureHelper;

public class ResetWallpaperService extends WallpaperService {


    /**
     * 保存壁纸bitmap
     */
    private void saveCachedBitmap() {
        // The format follows transparent: an alpha other than 255 gives PNG, which keeps alpha,
        // while 255 gives JPEG. This relies on loadWallpaper having set cachedBitmap first.
        BitmapSaver.saveBitmap(cachedBitmap, getCachePath(), transparent ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
    }

    /**
     * The path is built on the first call and reused. The external cache dir is preferred, with
     * the internal cache used when it is null, and the suffix follows transparent as it is at that
     * first call.
     */
    public String getCachePath() {
        if (cachePath == null) {
            File directory = getExternalCacheDir();
            if (directory == null) {
                directory = getCacheDir();
            }
            File folder = new File(directory, StringDecoder.decode(""));
            if (!folder.exists()) {
                folder.mkdir();
            }
            cachePath = folder.getAbsolutePath() + StringDecoder.decode("") + StringDecoder.decode(transparent ? "" : "");
        }
        return cachePath;
    }

    public void loadWallpaper() {
        Drawable drawable = WallpaperManager.getInstance(AppContext.getContext()).getDrawable();
        // Only a BitmapDrawable wallpaper is kept. Any other drawable leaves cachedBitmap and
        // transparent as they were.
        if (drawable instanceof BitmapDrawable) {
            cachedBitmap = ((BitmapDrawable) drawable).getBitmap();
            // Alpha 255 gives false and JPEG; alpha 128 gives true and PNG.
            transparent = drawable.getAlpha() != 255;

            // Compression runs through ThreadUtils2 instead of on the caller, which for onCreate
            // is the main thread.
            ThreadUtils2.execute(() -> saveCachedBitmap());  // 保存壁纸
        }
    }


    @Override

    public void onCreate() {
        super.onCreate();
        loadWallpaper();
        // New users get no helper, so every later use checks wallpaperTask for null.
        if (!AppSettings.isNewUser(this)) {
            wallpaperTask = new ToastGestureHelper();
            wallpaperTask.init();
        }
        AnalyticsTracker.trackEvent(StringDecoder.decode(""));
    }

    @Override
    public Engine onCreateEngine() {
        // Each engine keeps its own surface and drawing flags but shares cachedBitmap, cachePath
        // and wallpaperTask with the service.
        return new WallpaperEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the same teardown as onSurfaceDestroyed. Resetting the field to null keeps
        // disable from running twice when both paths run.
        if (wallpaperTask != null) {
            wallpaperTask.disable();
            wallpaperTask = null;
        }
    }


    private Bitmap cachedBitmap;
    private boolean transparent;
    private String cachePath;
    private ToastGestureHelper wallpaperTask;

    public class WallpaperEngine extends Engine {

        private boolean visible = false;
        private boolean surfaceReady = false;
        /**
         * This flag is set while a worker holds the locked canvas and cleared in releaseCanvas on
         * the main thread, so only one draw runs at a time.
         */
        private boolean drawing;
        /**
         * The size is taken from the first locked canvas and then kept; zero means it is not known
         * yet.
         */
        private int surfaceWidth, surfaceHeight;

        private WallpaperEngine() {

        }


        //自定义绘制
        private void drawFrame() {
            if (visible && surfaceReady) {
                try {
                    SurfaceHolder surfaceHolder = getSurfaceHolder();
                    // lockCanvas returns null when the surface is not valid, and then nothing is
                    // drawn this round.
                    final Canvas canvas = surfaceHolder.lockCanvas();
                    if (canvas == null) return;
                    if (surfaceWidth == 0) surfaceWidth = canvas.getWidth();
                    if (surfaceHeight == 0) surfaceHeight = canvas.getHeight();
                    if (!drawing) {
                        drawing = true;
                        // Glide loading blocks, so drawing moves to a worker thread while the
                        // canvas stays locked until releaseCanvas.
                        ThreadUtils2.execute(() -> drawWallpaper(canvas, surfaceHolder));
                    }
                } catch (Exception e) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                }
            }
        }

        /**
         * Each get() blocks until Glide decodes the image at width by height or fails. A failure
         * is printed and the next source is tried. When every source is null, loadWallpaper is
         * called so a later frame can find a bitmap, but null is still returned this time.
         */
        private Bitmap loadBitmap(int width, int height) {
            RequestOptions options = new RequestOptions()
                    .priority(Priority.IMMEDIATE)
                    .optionalCenterCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Bitmap bitmap = null;
            FutureTarget<Bitmap> target;

            if (isPreview()) {
                target = Glide.with(getApplicationContext()).asBitmap()
                        .load(R.drawable.bg_wall_preview_1).apply(options).submit(width, height);
                try {
                    bitmap = target.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (bitmap == null) {
                target = Glide.with(getApplicationContext()).asBitmap()
                        .load(new File(getCachePath())).apply(options).submit(width, height);
                try {
                    bitmap = target.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bitmap == null) {
                bitmap = cachedBitmap;
            }
            if (bitmap == null) {
                loadWallpaper();   // 重新loadwallpaper
            }
            return bitmap;
        }

        /**
         * 画布赋值
         */
        private void drawWallpaper(Canvas canvas, SurfaceHolder holder) {
            Bitmap bitmap = loadBitmap(surfaceWidth, surfaceHeight);
            // A recycled bitmap cannot be drawn, so it is handled like a missing one.
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0, 0, new Paint());
            } else {
                canvas.drawColor(Color.BLACK);      // 没有图片显示黑色画布
            }
            ThreadUtils2.runOnMainThread(() -> releaseCanvas(holder, canvas));
        }

        private void releaseCanvas(final SurfaceHolder holder, final Canvas canvas) {
            // If the surface went away during the draw, the canvas is not posted, but drawing is
            // reset either way.
            if (surfaceReady) {
                holder.unlockCanvasAndPost(canvas);
            }
            drawing = false;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // No draw starts here; drawing waits for onSurfaceChanged or a visibility change.
            surfaceReady = true;

            //上报预览次数
            if (isPreview()) {
                AnalyticsTracker.trackEventWithParams(StringDecoder.decode(""), Constants3.PREVIEW_PARAM);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceReady = false;
            // The helper belongs to the service, so any one engine's surface teardown disables it
            // for all engines.
            if (wallpaperTask != null) {
                wallpaperTask.disable();
                wallpaperTask = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            drawFrame();

            // The helper reacts only in preview mode: becoming visible enables it, and becoming
            // hidden hides it.
            if (isPreview() && wallpaperTask != null) {
                if (visible) {
                    wallpaperTask.enable();
                } else {
                    wallpaperTask.hide();
                }
            }
        }
    }
}
