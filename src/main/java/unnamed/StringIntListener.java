package unnamed;

/**
 * 字符串与整数结果的监听
 */
public interface StringIntListener {
    /**
     * @param value 返回值
     * @param errorCode 错误码
     */
    void onValue(String value,int errorCode);
}
