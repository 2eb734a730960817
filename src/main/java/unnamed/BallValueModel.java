/*
 * Computes used memory as a whole-number percentage from ActivityManager.MemoryInfo, for the
 * wallpaper ball.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The wallpaper ball's value: the share of memory in use, in percent.
 */
public final class BallValueModel {
    public static final BallValueModel INSTANCE = new BallValueModel();

    private BallValueModel() {
    }

    public BigDecimal getValue() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // A zero total would make the division fail, so it yields 0 instead.
        if (info.totalMem <= 0) {
            return BigDecimal.ZERO;
        }
        // Computes (total - available) * 100 / total, rounded half up: total 8000 and available
        // 2000 give 6000*100/8000 = 75.
        return BigDecimal.valueOf(info.totalMem - info.availMem)
                .multiply(BigDecimal.valueOf(100))
                .divide(BigDecimal.valueOf(info.totalMem), 0, RoundingMode.HALF_UP);
    }
}
