/*
 * Builds and sends the report event named gamemoneysdk_game_exit with three fields: action,
 * type_name and gamename. The constructor fills them with zero and empty defaults, and reportExit
 * overwrites all three before calling report.
 */
package unnamed;

/**
 * 小游戏退出
 */
public class GameExitReport extends ReportEvent {
    public GameExitReport() {
        super("gamemoneysdk_game_exit");
        initDefaults();
    }

    /**
     * 游戏退出操作
     */
    private GameExitReport setAction(byte action) {
        putByte("action", action);
        return this;
    }

    /**
     * 游戏类型
     */
    private GameExitReport setTypeName(byte type_name) {
        putByte("type_name", type_name);
        return this;
    }

    /**
     * 游戏名称
     */
    private GameExitReport setGameName(String gamename) {
        putString("gamename", gamename);
        return this;
    }

    /**
     * Defaults of 0, 0 and "" ensure an event always carries all three keys.
     */
    private void initDefaults() {
        setAction((byte) 0);
        setTypeName((byte) 0);
        setGameName("");
    }

    /**
     * Each call overwrites the same keys before reporting, so the instance can be reused for later
     * exits.
     */
    public void reportExit(byte action, byte type, String name) {
        setAction(action).setTypeName(type).setGameName(name).report();
    }

}
