/*
 * Opens H5GameActivity for a game and offers a one-second repeat-click check backed by a static
 * timestamp.
 */
package unnamed;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.data.LaunchSource;

/**
 * 负责启动游戏activity操作
 *
 */
public class GameLauncher {

    /**
     * The current SdkSession is exited before the activity is shown, using the context that
     * ActivityContextProvider supplies.
     */
    public static void launchGame(GameInfo gameInfo, LaunchSource fromDto) {
        SdkSession.getInstance().exit();
        H5GameActivity.show(ActivityContextProvider.getContext(), gameInfo, fromDto);
    }

    private static long lastClickTime = 0;

    /**
     * 防双击 入口记录 1s
     */
    public static boolean isDoubleClick() {
        // Every call updates the timestamp, even a rejected one. Calls at 0, 800 and 1700 ms give
        // false, true and true, since 1700 - 800 = 900 ms. The very first call is false because
        // the stored time starts at 0.
        long time = System.currentTimeMillis();
        boolean isDoubleClick = time - lastClickTime <= 1000;
        lastClickTime = time;
        return isDoubleClick;
    }

}
