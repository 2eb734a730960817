/*
 * Turns boost-related messages into animation and analytics calls on the main thread. One
 * process-wide instance owns a Handler on the main looper and registers it with EventBus2 when it
 * is built; the handler then acts on each message by its what code. The mode field, 1 by default,
 * controls which codes take effect: 30202 acts in mode 1 or 5, 30200 and 30201 act only in mode 1,
 * and 30507 always refreshes EventBus2.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BoostManager {

    private Context context;

    private BoostHandler handler;

    /**
     * Built once by getInstance, so the context of the first caller decides the application
     * context for the whole process.
     */
    private static BoostManager instance;

    private int mode = 1;

    private BoostManager(Context context) {
        this.context = context.getApplicationContext();
        handler = new BoostHandler(Looper.getMainLooper());
        EventBus2.getInstance(this.context).register(handler);
    }

    public static BoostManager getInstance(Context context){
        if (instance == null){
            synchronized (BoostManager.class){
                if (instance == null){
                    instance = new BoostManager(context);
                }
            }
        }
        return instance;
    }

    public int getModeValue(){
        return mode;
    }
    public void setMode(int modeValue){
        mode = modeValue;
    }

    public class BoostHandler extends Handler {

        public BoostHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (context == null){
                return;
            }
            switch (msg.what){
                case 30507:
                    EventBus2.getInstance(context).refresh();
                    break;
                case 30202:
                    // Only modes 1 and 5 start this animation. arg1 carries the result, arg2 the
                    // boost state and obj a Long memory value.
                    if (mode != 1 && mode != 5) {
                        break;
                    }
                    int result = msg.arg1;
                    Long memory = (Long)msg.obj;
                    int boostState = msg.arg2;
                    AnimateController.startAnimationWithParams(context, result, memory, boostState);
                    break;
                case 30200:
                    @SuppressWarnings("unchecked")
                    ArrayList<BoostAppInfo> selects = (ArrayList<BoostAppInfo>) msg.obj;
                    ArrayList<String> pkgs = new ArrayList<>();
                    long totalMem = 0;
                    // Package names are collected and memory sizes summed before the mode check,
                    // so in any other mode this work is thrown away.
                    for (BoostAppInfo info : selects){
                        pkgs.add(info.getPackageName());
                        totalMem += info.getMemorySize();
                    }
                    if (mode != 1){
                        break;
                    }
                    // arg1 equal to 1 sets hasHeadUp for the launch animation.
                    boolean hasHeadUp = (msg.arg1 == 1);

                    // An analytics event carrying the session id is sent before the animation. A
                    // JSON failure is only printed, and the animation still launches.
                    try{
                        JSONObject obj = new JSONObject();
                        obj.put(StringDecoder.decode(""),0);
                        obj.put(StringDecoder.decode(""),StringDecoder.decode(""));
                        obj.put(StringDecoder.decode(""),0);
                        obj.put(StringDecoder.decode(""),StringDecoder.decode(""));
                        obj.put(StringDecoder.decode(""),StringDecoder.decode(""));
                        obj.put(StringDecoder.decode(""),AnalyticsTracker.getSessionId());
                        AnalyticsTracker.track(StringDecoder.decode(""),obj);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                    AnimateController.launchAnimation(context, pkgs, totalMem, hasHeadUp);
                    break;
                case 30201:
                    if (mode != 1){
                        break;
                    }
                    AnimateController.hideAnimation(context);
                    break;
            }
        }
    }
}
