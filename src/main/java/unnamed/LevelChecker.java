/*
 * Holds a level threshold and a fixed enabled flag. The constructor sets the level to maxLevel
 * (100), then parseLevel may lower it to a value from 7 down to 2 when a decoded platform string
 * equals one of six decoded constants. If none of them match, the level stays at 100.
 */
package unnamed;

public class LevelChecker {

    private final boolean active;// 是否启用
    private final boolean locked;// 是否禁用
    private final int maxLevel;
    private int level;
    // 检查是否达到当前等级
    public final boolean isAtLeast(int pArgLevel) {
        // With level 5, isAtLeast(6) is true and isAtLeast(4) is false; with the default of 100,
        // only 100 or more passes.
        return pArgLevel >= level;
    }

    public LevelChecker() {
        locked = false;
        active = true;
        maxLevel = 100;
        level = maxLevel;

        parseLevel();
    }

    public final boolean isEnabled() {
        // The constructor is the only place these fields are set, to active true and locked false,
        // so this returns true and isDisabled returns false.
        return active && !locked;
    }

    public final boolean isDisabled() {
        return !(active && !locked);
    }

    private synchronized void parseLevel() {
        String platform = StringDecoder.decode("");
        if (platform != null) {
            if (platform.equals(StringDecoder.decode(""))) {
                level = 7;
            } else if (platform.equals(StringDecoder.decode(""))) {
                level = 6;
            } else if (platform.equals(StringDecoder.decode(""))) {
                level = 5;
            } else if (platform.equals(StringDecoder.decode(""))) {
                level = 4;
            } else if (platform.equals(StringDecoder.decode(""))) {
                level = 3;
            } else if (platform.equals(StringDecoder.decode(""))) {
                level = 2;
            }
        }
    }
}
