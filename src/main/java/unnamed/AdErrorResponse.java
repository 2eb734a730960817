package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 广告事件错误响应
 */
public class AdErrorResponse extends AdEventData {

    /**
     * 广告位id
     */
    @JSONField(name = "adpos_id")
    public String adPosId;

    /**
     * 返回信息
     */
    @JSONField(name = "result_info")
    public String resultInfo;

    /**
     * 错误类型
     */
    @JSONField(name = "error_type")
    public String errorType;
}
