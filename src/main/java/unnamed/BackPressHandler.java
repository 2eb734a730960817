/*
 * Implements double-press-to-exit. A press more than two seconds after the last recorded one shows
 * a hint toast and records its time. A press within two seconds runs the callback instead. destroy
 * resets the recorded time to zero.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.R;

/**
 * 后退控制处理器
 *
 */
public class BackPressHandler implements BackPressAdHandler {

    /** 上次按下回退的时间 */
    private long lastBackPressTime;
    private final Activity activity;
    private static final long SESSION_TIMEOUT_MS = 5 * 60 * 1000; // 5分钟
    private static final long DOUBLE_BACK_INTERVAL_MS = 2 * 1000; // 连续两次间隔2秒,响应回退事件
    private static final long IDLE_TIMEOUT_MS = 120000; // 2分钟

    public BackPressHandler(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showOrDefer(BackPressCallback callback) {

        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at 10,000 ms shows the toast; a press at 11,500 ms gives 1,500 ≤ 2,000, so the
        // callback runs.
        if (System.currentTimeMillis() - lastBackPressTime > DOUBLE_BACK_INTERVAL_MS) {
            Toast.makeText(activity, R.string.tip_home_double_click_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            callback.onBackPressed();
        }
    }

    @Override
    public void destroy() {
        lastBackPressTime = 0;
    }
}
