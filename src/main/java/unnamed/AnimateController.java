/*
 * Singleton that turns animation commands into Android Messages, each with its own fixed what
 * code, and hands them to postMessage from MessageHandler. The static helpers fetch the shared
 * instance and send one message each; startAnimation and finishAnimation also post to EventBus2.
 * launchAnimation starts either AnimateService or AnimateActivity, depending on floating-window
 * support, and records the choice in a static flag. animationReady turns true only through
 * markAnimationReady.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lorvaria.cleaner.anim.AnimateActivity;
import com.lorvaria.cleaner.anim.AnimateService;

import java.util.ArrayList;

public class AnimateController extends MessageHandler {

    /**
     * Created on first use by getInstance and shared by every static helper.
     */
    public static AnimateController instance;

    private static boolean usingService;

    private boolean animationReady;

    private AnimateController(Context context) {

    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AnimateController getInstance(Context context) {
        if (instance == null) {
            instance = new AnimateController(context);
        }
        return instance;
    }

    public static void startAnimationWithParams(Context ctx, int status, long time, int app_icon_id) {
        AnimateController controller = getInstance(ctx);
        controller.sendParamsMessage(status, time, app_icon_id);
    }

    public static void hideAnimation(Context ctx) {
        AnimateController controller = getInstance(ctx);
        controller.sendHideMessage();
    }

    public static void startAnimation(Context ctx) {
        AnimateController controller = getInstance(ctx);
        controller.sendStartMessage();
        EventBus2.getInstance(ctx).postStart();
    }

    public static void stopAnimation(Context ctx) {
        AnimateController controller = getInstance(ctx);
        controller.sendCancelMessage();
    }

    /**
     * Sends code 50103, the same code startAnimation sends; the two differ only in which EventBus2
     * call follows.
     */
    public static void finishAnimation(Context ctx) {
        AnimateController controller = getInstance(ctx);
        controller.sendStartMessage();
        EventBus2.getInstance(ctx).postFinish();
    }

    /**
     * Posts the ready message first, then sets the flag that getAnimationReady reports.
     */
    public static void markAnimationReady(Context ctx) {
        AnimateController controller = getInstance(ctx);
        controller.sendReadyMessage();
        getInstance(ctx).animationReady = true;
    }

    public boolean getAnimationReady() {
        return this.animationReady;
    }

    public void sendCancelMessage() {
        Message message = new Message();
        message.what = 50105;
        postMessage(message);
    }

    public void sendHideMessage() {
        Message message = new Message();
        message.what = 50101;
        postMessage(message);
    }

    /**
     * Message args are ints, so the long size travels in obj as a boxed Long; e.g. status 2, size
     * 4096, icon 7 gives what 50100, arg1 2, arg2 7, obj 4096L.
     */
    public void sendParamsMessage(int status, long mCurrentFileSize, int app_icon_id) {
        Message message = new Message();
        message.what = 50100;
        message.arg1 = (status);
        message.arg2 = (app_icon_id);
        message.obj = mCurrentFileSize;
        postMessage(message);
    }

    public void sendReadyMessage() {
        Message message = new Message();
        message.what = 50102;
        postMessage(message);
    }

    public void sendStartMessage() {
        Message message = new Message();
        message.what = 50103;
        postMessage(message);
    }

    /**
     * The Bundle travels in obj under code 50104; the receiver casts it back.
     */
    public void sendBundleMessage(Bundle data) {
        Message message = new Message();
        message.what = 50104;
        message.obj = data;
        postMessage(message);
    }

    /**
     * Both branches put the same extras on the intent: the integer 1, the target list and the
     * time. The activity branch adds FLAG_ACTIVITY_NEW_TASK, which Android requires when ctx is
     * not an Activity.
     */
    public static void launchAnimation(Context ctx, ArrayList<String> target, long time, boolean isSupportFloatWindow) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + isSupportFloatWindow);
        if (isSupportFloatWindow) {
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(ctx, AnimateService.class);
            serviceIntent.setAction(StringDecoder.decode(""));
            serviceIntent.putExtra(StringDecoder.decode(""), 1);
            serviceIntent.putStringArrayListExtra(StringDecoder.decode(""), target);
            serviceIntent.putExtra(StringDecoder.decode(""), time);
            ctx.startService(serviceIntent);
        } else {
            Intent intent = new Intent();
            intent.setClass(ctx, AnimateActivity.class);
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), 1);
            intent.putStringArrayListExtra(StringDecoder.decode(""), target);
            intent.putExtra(StringDecoder.decode(""), time);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            ctx.startActivity(intent);
        }
        // Set after the start call, so it records which path was taken last.
        usingService = isSupportFloatWindow;
    }

    /**
     * Always starts the activity, with mode value 3 instead of 1; the time is truncated to long,
     * so 2.9 becomes 2.
     */
    public static void launchAnimationActivity(Context ctx, ArrayList<String> target, double time) {
        Intent intent = new Intent();
        intent.setClass(ctx, AnimateActivity.class);
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), 3);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra(StringDecoder.decode(""), (long) time);
        intent.putExtra(StringDecoder.decode(""), target);
        ctx.startActivity(intent);
    }
}
