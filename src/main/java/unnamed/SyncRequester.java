/*
 * Singleton that answers each request at once on the caller's thread.
 */
package unnamed;

/**
 * 向服务端同步用户数据。服务地址为隐藏值（空），没有可发的地址时回调失败。
 */
public class SyncRequester {

    private static final SyncRequester INSTANCE = new SyncRequester();

    public interface Callback {
        void onResult(boolean success);
    }

    private SyncRequester() {
    }

    public static SyncRequester getInstance() {
        return INSTANCE;
    }

    public void request(Callback callback) {
        String url = StringDecoder.decode("");
        // The callback gets true only when the decoded address is non-null and non-empty. A null
        // callback is skipped.
        boolean sent = url != null && !url.isEmpty();
        if (callback != null) {
            callback.onResult(sent);
        }
    }
}
