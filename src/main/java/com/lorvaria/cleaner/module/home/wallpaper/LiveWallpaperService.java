/*
 * Runs a live wallpaper that paints the current wallpaper bitmap with a 52dp ball on top showing
 * an integer from BallValueModel. The ball is red when that value reaches a threshold and
 * RedPointModel allows it, blue otherwise. Each LiveEngine owns a SurfaceViewTemplate that draws
 * into the engine's own surface: a preview shows the static bitmap plus a looping Lottie animation
 * redrawn on each animator frame, and the real wallpaper shows wallpaper and ball. Outside
 * preview, a vertical drag starting on the ball moves it within limits and repaints at once, and a
 * tap on it opens WallpaperAnimActivity. The service's ToastGestureHelper is shared by all
 * engines.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.ScreenUtils;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.math.BigDecimal;

import unnamed.DimenUtils;
import unnamed.EventTracker3;
import unnamed.StringDecoder;
import unnamed.ToastGestureHelper;
import unnamed.CleanPrefs;
import unnamed.WallpaperBitmapManager;
import unnamed.BallValueModel;
import unnamed.RedPointModel;

public class LiveWallpaperService extends WallpaperService {
    /**
     * Loaded from WallpaperBitmapManager in onCreate and reloaded before each preview draw.
     */
    private Bitmap wallpaperBitmap;
    private static final String logTag = StringDecoder.decode("");
    private ToastGestureHelper mBallHelper;
    /**
     * Extra margin counted as a hit on each side of ballRect.
     */
    public static final int hitSlop = DimenUtils.dp2px(8);

    private Bitmap decodeBitmap(@DrawableRes int resId) {
        //  解析bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass decodes only the bounds to learn the source width.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        options.inJustDecodeBounds = false;
        // The decoder scales by inTargetDensity / inDensity, so the result is 52dp wide whatever
        // the source size: a 312px source on a 3x screen, where 52dp is 156px, is halved.
        options.inDensity = options.outWidth;
        options.inTargetDensity = DimenUtils.dp2px(52);
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log(logTag, StringDecoder.decode(""));
        mBallHelper = new ToastGestureHelper();
        mBallHelper.init();
        wallpaperBitmap = WallpaperBitmapManager.getInstance().getWallpaperBitmap();

    }


    @Override
    public Engine onCreateEngine() {

        // A new engine per call, each with its own ball position and template view.
        return new LiveEngine(LiveWallpaperService.this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBallHelper != null) {
            mBallHelper.disable();
            mBallHelper = null;
        }
        LogUtils.log(logTag, StringDecoder.decode(""));
    }


    public class LiveEngine extends Engine {
        /**
         * Screen-space position of the ball, set in the engine's onCreate, moved vertically by
         * drags, and read by both drawing and hit testing.
         */
        public Rect ballRect = new Rect();
        private float touchDownX = 0;
        private float touchDownY = 0;
        /**
         * True only when the current gesture went down inside the ball; move events are ignored
         * otherwise.
         */
        private boolean touching = false;
        /**
         * Whether the latest move went at least 5dp from the down point; an up with this false
         * counts as a tap.
         */
        private boolean dragging = false;


        private SurfaceViewTemplate templateView;

        private void initTemplateView(){
            // Detaches any previous view before replacing it, so one engine keeps one template.
            if(templateView != null){
                templateView.detachView();
                templateView = null;
            }
            templateView = new SurfaceViewTemplate(context);
        }

        private void drawWallpaper(Canvas canvas){

            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.reset();
            Bitmap bitmapWallpaper = WallpaperBitmapManager.getInstance().getCurrentWallpaper();
            // Falls back to the system wallpaper drawable, which this cast requires to be a
            // BitmapDrawable.
            if (bitmapWallpaper == null) {
                //  使用旧的方法
                bitmapWallpaper = ((BitmapDrawable) WallpaperManager.getInstance(LiveWallpaperService.this.getApplicationContext()).getDrawable()).getBitmap();
            }
            canvas.drawBitmap(bitmapWallpaper, 0,0,null);

            decodeBitmap(R.drawable.ic_blue_ball);
            //  查看是否要展示红球
            BallValueModel mViewState = BallValueModel.INSTANCE;
            int compareResult = mViewState.getValue().compareTo(new BigDecimal(StringDecoder.decode("")));
            RedPointModel redPointModel;
            Bitmap ballBitmap;
            // BigDecimal.compareTo gives -1, 0 or 1, so the test below means value >= the
            // threshold; only then is RedPointModel asked, with the last clean time and its
            // interval.
            if ((compareResult == 1 || compareResult == 0)
                    && (redPointModel = RedPointModel.INSTANCE).shouldShow(CleanPrefs.getInstance().getLastCleanTime(), redPointModel.getInterval())) {
                ballBitmap = decodeBitmap(R.drawable.ic_red_ball);
            } else {
                ballBitmap = decodeBitmap(R.drawable.ic_blue_ball);
            }
            canvas.drawBitmap(ballBitmap, ballRect.left, ballRect.top, mPaint);
            mPaint.setTextSize(DimenUtils.dp2px(14));
            mPaint.setColor(Color.parseColor(StringDecoder.decode("")));
            // Draws the value truncated to an int plus a suffix, starting 38dp left of the ball's
            // right edge on its vertical center; on a 1080px-wide 3x screen that is x = 1080 - 114
            // = 966.
            canvas.drawText(mViewState.getValue().intValue() + StringDecoder.decode(""), ballRect.right - DimenUtils.dp2px(38), ballRect.centerY(), mPaint);
        }

        public LiveEngine(@NonNull Context context) {
            super();
            this.context = context;
        }


        private final Context context;

        /**
         * Bounds are inclusive and widened by hitSlop: a 156px ball with a 24px slop accepts a
         * 204px square.
         */
        private boolean isTouchInBall(MotionEvent event) {
            //  判断是否在球范围内
            return event.getY() >= (ballRect.top - hitSlop) && event.getY() <= (ballRect.bottom + hitSlop)
                    && event.getX() >= (ballRect.left - hitSlop) && event.getX() <= (ballRect.right + hitSlop);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
            initTemplateView();

            //初始球位置
            ballRect = new Rect();
            // Starts flush with the right edge of the screen, its top 200dp above the bottom.
            ballRect.left = ScreenUtils.getScreenWidth() - DimenUtils.dp2px(52);
            ballRect.top = ScreenUtils.getScreenHeight() - DimenUtils.dp2px(200);
            ballRect.right = ballRect.left + DimenUtils.dp2px(52);
            ballRect.bottom = ballRect.top + DimenUtils.dp2px(52);

            // Only the real wallpaper registers with WallpaperBitmapManager; a preview engine does
            // not.
            if(!isPreview()) {
                WallpaperBitmapManager.getInstance().register(LiveWallpaperService.this);

            }

        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
            // The helper belongs to the service, so this disables and clears it for every engine,
            // and the null checks elsewhere then skip it.
            if (mBallHelper != null) {
                mBallHelper.disable();
                mBallHelper = null;
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Stops the looping animation so its frame callbacks no longer draw into this engine's
            // surface.
            if (templateView != null && templateView.animation != null) {
                templateView.animation.cancelAnimation();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // A preview gets no drag or tap handling.
            if(isPreview()){
                return;
            }
            //  触摸开始
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                touchDownY = event.getY();

                // Decides for the whole gesture whether moves may drag the ball.
                touching = isTouchInBall(event);

            }
            //  触摸移动
            if (action == MotionEvent.ACTION_MOVE && touching) {
                //  求滑动的方向与距离
                float verticalDistance = event.getY() - touchDownY;
                int h = ballRect.height();
                int ty = (int) event.getY();
                // Set true first and cleared when the finger is within 5dp vertically of the down
                // point, so the flag follows the latest move and lifting after coming back near
                // the start still counts as a tap.
                dragging = true;
                if (Math.abs(verticalDistance) < DimenUtils.dp2px(5)) {
                    //  距离太小，不算滑动
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    dragging = false;
                    return;
                }
                // Keeps the top edge between a third of the screen height and 100dp above the
                // bottom; on a 2400px, 3x screen that is 800 to 2100. The ball's top follows the
                // finger, not its center.
                if (ty < ScreenUtils.getScreenHeight() / 3) {
                    //  高于屏幕三分之一高度时，不再移动
                    ty = ScreenUtils.getScreenHeight() / 3;
                }
                if (ty > ScreenUtils.getScreenHeight() - DimenUtils.dp2px(100)) {
                    //  低于距屏幕底部100dp时，不再移动
                    ty = ScreenUtils.getScreenHeight() - DimenUtils.dp2px(100);
                }
                // Height is kept, so the ball only moves vertically.
                ballRect.top = ty;
                ballRect.bottom = ty + h;
                SurfaceHolder shl = getSurfaceHolder();
                if (shl != null) {
                    // Redraws wallpaper and ball at the new position straight away; when no canvas
                    // can be locked, nothing is drawn for this move.
                    Canvas canvas = shl.lockCanvas();
                    if (canvas != null) {
                        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + ballRect.toString());
                        drawWallpaper(canvas);
                        shl.unlockCanvasAndPost(canvas);
                    }
                }

                float touchX = event.getX();

            }

            //  触摸结束
            if (action == MotionEvent.ACTION_UP) {
                // A tap is an up inside the ball while dragging is false; the down does not have
                // to have been inside.
                if (isTouchInBall(event) && !dragging) {
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    EventTracker3.trackEvent(StringDecoder.decode(""));
                    //  点击球时打开壁纸动画页
                    Intent intent = new Intent(getApplicationContext(), WallpaperAnimActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(StringDecoder.decode(""), Float.valueOf(ballRect.centerY()));
                    // Launches through an immutable PendingIntent with request code 100099; the
                    // hook calls on either side of getActivity pass the same arguments to the
                    // analytics helper.
                    try {
                        Context applicationContext = getApplicationContext();
                        PushAutoTrackHelper.hookIntentGetActivity(applicationContext, 100099, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, 100099, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        PushAutoTrackHelper.hookPendingIntentGetActivity( pendingIntent, applicationContext, 100099, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        pendingIntent.send();
                    } catch (Exception e) {
                        // On any failure of the PendingIntent path the activity is started
                        // directly; FLAG_ACTIVITY_NEW_TASK is set above because the application
                        // context is not an activity.
                        getApplicationContext().startActivity(intent);
                    }
                }

                // Cleared on every up, so each gesture starts fresh.
                touching = false;
                dragging = false;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + visible);
            if(templateView != null){
                // Each time the wallpaper becomes visible the surface is redrawn in full.
                if(visible) {
                    templateView.drawContent();
                }
            }
            if (isPreview()) {

                if (mBallHelper != null) {
                    if (visible) {
                        mBallHelper.hide();
                    } else {
                        mBallHelper.disable();
                    }

                }

            }
        }


        /**
         * A SurfaceView used only as a drawing helper and as the Lottie drawable's callback;
         * getHolder is redirected to the engine's surface, so all its drawing lands on the
         * wallpaper.
         */
        public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback{
            private LottieDrawable animation;
            private SurfaceHolder holder;
            private Canvas canvas;

            public SurfaceViewTemplate(Context context) {
                this(context, null);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }

            @Override
            public SurfaceHolder getHolder(){
                return LiveEngine.this.getSurfaceHolder();
            }

            /**
             * Must run while drawContent holds the locked canvas: it draws the first frame at an
             * offset of 55dp, 80dp inside a 260 by 359dp box, then starts the animation whose
             * updates drawAnimationFrame paints.
             */
            private void startAnimation(){
                canvas.save();
                canvas.translate(DimenUtils.dp2px(55), DimenUtils.dp2px(80));
                if (animation != null) {
                    // A previous animation is cancelled so only one keeps driving frame draws.
                    animation.cancelAnimation();
                }
                animation = new LottieDrawable();
                animation.enableMergePathsForKitKatAndAbove(true);
                animation.setCallback(this);
                animation.setImagesAssetsFolder(StringDecoder.decode(""));
                animation.setBounds(0, 0, DimenUtils.dp2px(260), DimenUtils.dp2px(359));
                // Loads the composition synchronously from assets on the calling thread.
                LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode(""));
                animation.setComposition(result.getValue());
                animation.setRepeatCount(LottieDrawable.INFINITE);
                animation.addAnimatorUpdateListener(valueAnimator -> drawAnimationFrame(valueAnimator));
                animation.draw(canvas);
                canvas.restore();



                animation.start();
            }

            private void drawStaticBitmap(){
                wallpaperBitmap = WallpaperBitmapManager.getInstance().getWallpaperBitmap();
                canvas.drawBitmap(wallpaperBitmap,0, 0, (android.graphics.Paint)null);
            }

            private void drawAnimationFrame(ValueAnimator valueAnimator){
                // Frames are drawn only for a visible preview; this method does not stop the
                // animator otherwise.
                if(LiveEngine.this.isPreview() && LiveEngine.this.isVisible()) {
                    Canvas canvas = holder.lockCanvas();
                    if (canvas == null) {
                        return;
                    }
                    // The background is repainted first on each frame, then the animation at the
                    // same offset as in startAnimation, so a new frame does not land on top of old
                    // ones.
                    wallpaperBitmap = WallpaperBitmapManager.getInstance().getWallpaperBitmap();
                    canvas.drawBitmap(wallpaperBitmap, 0, 0, (android.graphics.Paint) null);
                    canvas.save();
                    canvas.translate(DimenUtils.dp2px(55), DimenUtils.dp2px(80));
                    animation.draw(canvas);
                    canvas.restore();

                    holder.unlockCanvasAndPost(canvas);

                }
            }

            public void drawContent(){
                LogUtils.log(StringDecoder.decode(""),StringDecoder.decode(""));
                try {

                    // Adds this view as a callback on each call, then locks the engine's surface;
                    // the locked canvas goes in the field that drawStaticBitmap and startAnimation
                    // draw into.
                    holder = getHolder();
                    holder.addCallback(this);
                    canvas = holder.lockCanvas();
                    if(LiveEngine.this.isPreview()) {
                        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        drawStaticBitmap();
                        startAnimation();
                    }

                    if(!LiveEngine.this.isPreview()){
                      drawWallpaper(canvas);
                    }
                } catch (Exception e) {
                    // 绘制失败时仅释放画布
                } finally {
                    // Any exception from drawing is swallowed, but a canvas that was locked is
                    // still posted.
                    if(canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }

            /**
             * Calls the SurfaceView's detach handling directly, for a template that is being
             * replaced.
             */
            public void detachView(){
                super.onDetachedFromWindow();
            }
            /**
             * These surface callbacks only log, and surfaceDestroyed does nothing.
             */
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        }

    }



}
