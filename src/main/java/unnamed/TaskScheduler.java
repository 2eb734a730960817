/*
 * Runs a caller's task periodically through a Handler bound to the looper of the thread that
 * constructs the scheduler, and uses a longer first delay until the task has run once. A finished
 * flag, read from preferences at construction, decides whether scheduling starts with the initial
 * delay (MSG_START) or goes straight to the period (MSG_IDLE); the first delayed run or any
 * executeTask call sets and saves it. start stores the task and timings and calls schedule.
 * cancelPending stops queued runs and re-arms schedule, and executeTask runs the task at once.
 * start must come before executeTask or any message, because task is null until then.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 任务调度器
 */
public class TaskScheduler {
    private static final int MSG_RESET = 0, MSG_START = 1, MSG_IDLE = 2, MSG_RUN = 3;
    private Handler handler = new TaskHandler();
    private Runnable task;
    private long delay, period;
    private PrefsStore prefs = new PrefsStore(SceneAdSdk.getApplication(), StringDecoder.decode(""));
    /**
     * Read once at construction, so a run in an earlier process makes later ones skip the initial
     * delay.
     */
    private boolean finished = prefs.getBoolean(StringDecoder.decode(""), false);
    /**
     * True while nothing is scheduled; schedule queues a start only when this is set, so repeated
     * schedule calls do not stack runs.
     */
    private boolean pending = true;

    public class TaskHandler extends Handler {
        private TaskHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    Message startMsg = Message.obtain();
                    startMsg.what = MSG_RUN;
                    // arg1 marks the first run after the initial delay
                    startMsg.arg1 = (int) delay;
                    // The run message carries delay in arg1, which lets MSG_RUN tell this first
                    // run from the periodic ones, whose arg1 is 0.
                    sendMessageDelayed(startMsg, delay);
                    break;
                case MSG_RESET:
                    // Drops queued runs before re-arming, so only one periodic chain remains.
                    removeMessages(MSG_RUN);
                    sendEmptyMessageDelayed(MSG_RUN, period);
                    break;
                case MSG_IDLE:
                    sendEmptyMessageDelayed(MSG_RUN, period);
                    break;
                case MSG_RUN:
                    task.run();
                    // The finished flag is saved after the first delayed run; later runs sent with
                    // sendEmptyMessageDelayed carry arg1 0.
                    if(msg.arg1 == (int) delay) {
                        markFinished();
                    }
                    // Each run queues the next one period ms later, so the chain continues until
                    // cancelPending removes it.
                    sendEmptyMessageDelayed(MSG_RUN, period);
                    break;
            }
        }
    }

    private void markFinished() {
        finished = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 执行任务
     */
    public void executeTask() {
        // Queued runs are removed first, so this immediate run replaces them, and no periodic
        // chain runs until schedule is called again.
        cancelPending();
        task.run();
        if (!finished) {
            markFinished();
        }
    }

    /**
     * 取消任务
     */
    public void cancelPending() {
        handler.removeMessages(MSG_RUN);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        // Setting pending lets the next schedule call restart the chain.
        pending = true;
    }

    /**
     * 开始调度
     */
    public void schedule() {
        if(pending) {
            if (!finished) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_IDLE);
            }
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        // Cleared even when nothing was sent, so further schedule calls are ignored until
        // cancelPending.
        pending = false;
    }

    public void start(Runnable task, long delay, long period) {
        this.task = task;
        this.delay = delay;
        this.period = period;
        schedule();
    }
}
