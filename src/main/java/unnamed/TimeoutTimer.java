/*
 * Runs a one-shot timeout. start schedules a task on a fresh Timer after
 * listener.getRemainingTime() milliseconds. When the task fires, it marks the timer finished and
 * calls listener.stop(), unless stop or a restart cancelled it first.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public final class TimeoutTimer implements ControlledTask {

    private Timer timer;
    private boolean cancelled = false;
    private boolean finished = false;
    private final TimerControl listener;

    public TimeoutTimer(@NonNull TimerControl listener) {
        this.listener = listener;
    }


    @Override
    public boolean isActive() {
        // True only after the task has fired, and only until the next start or stop.
        return finished;
    }

    @Override
    public void start() {
        try {
            // Restarting discards any pending timer, so only the newest schedule can fire.
            if (this.timer != null) {
                //是否已经取消定时器
                this.cancelled = true;
                this.timer.cancel();
                this.timer.purge();
                this.timer = null;
            }
            this.timer = new Timer();
            //计时完成
            this.finished = false;
            //取消定时器
            this.cancelled = false;

            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //计时完成
                    finished = true;
                    //如果已经取消定时器，不回调
                    if (!cancelled) {
                        listener.stop();
                    }
                }
            }, this.listener.getRemainingTime());
        } catch (Exception e) {
            // Scheduling errors, such as the IllegalArgumentException that Timer throws for a
            // negative delay, are only logged.
            LogUtils.loge(StringDecoder.a(""), e);
        }
    }

    @Override
    public void stop() {
        finished = false;
        if (this.timer != null) {
            // 取消对方法的调用
            this.cancelled = true;
            this.timer.cancel();
            // 移除所有已经取消Task
            this.timer.purge();
            this.timer = null;
        }
    }
}
