/*
 * Gson response whose JSON "data" field is mapped into an SDK info object and read back through a
 * getter.
 */
package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 实体类
 *
 */
public class GameSdkResponse extends BaseResponse {
    @SerializedName("data")
    private CmGameSdkInfo gameSdkInfo;

    /**
     * 获取游戏配置信息
     *
     * @return {@link #gameSdkInfo}
     */
    public CmGameSdkInfo getGameSdkInfo() {
        return gameSdkInfo;
    }
}
