package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;

/**
 * 广告位数据获取监听
 */
public interface AdPositionListener {

    /**
     * 广告位数据获取完毕
     * @param positionConfig 广告数据配置
     */
    void onPositionLoaded(PositionConfigBean positionConfig);

    /**
     * 数据获取失败
     * @param code error_code
     * @param errorMsg 错误信息
     */
    void onPositionError(int code, String errorMsg);
}
