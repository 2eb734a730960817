/*
 * A process-wide singleton hands out one in-memory account service, plus accessors for the API
 * request manager and a remote service. The account service keeps the current user info and a
 * listener list, and saveUserInfo replaces the info and notifies every listener on the caller's
 * thread. WeChat login, account binding and WeChat binding never succeed here. Each one calls its
 * error callback at once with NOT_SIGNED_IN, so callers see the failure before the call returns.
 */
package unnamed;

import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.account.IAccountService;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号管理：持有本机的账号服务（登录状态与用户信息，变化时通知监听者）
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    /**
     * Created together with the singleton and held in memory only, so the user info is lost when
     * the process ends.
     */
    private final IAccountService accountService = new LocalAccountService();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public IAccountService getAccountService() {
        return accountService;
    }

    private static class LocalAccountService implements IAccountService {

        /**
         * Add, remove and save all lock on the service, so listener changes and notifications
         * never interleave.
         */
        private final List<UserStateListener> listeners = new ArrayList<>();
        private UserInfoBean userInfo;

        @Override
        public synchronized void addListener(UserStateListener listener) {
            // Null and already-registered listeners are ignored, so each listener is notified at
            // most once per change.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public synchronized void removeListener(UserStateListener listener) {
            listeners.remove(listener);
        }

        @Override
        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /** The WeChat sign-in goes to the account server's stand-in: not signed in. */
        @Override
        public void loginWeixin(android.content.Context context, WeixinLoginListener listener) {
            listener.onError(RemoteService.NOT_SIGNED_IN);
        }

        @Override
        public synchronized void saveUserInfo(UserInfoBean info) {
            userInfo = info;
            // Iterates over a copy, so a listener may add or remove listeners from inside its
            // callback without a ConcurrentModificationException.
            for (UserStateListener listener : new ArrayList<>(listeners)) {
                listener.onUserInfoChanged(info);
            }
        }

        @Override
        public void syncUserInfo(WeixinUserInfo weixinUserInfo, UserStateListener listener) {
            // Only registers the listener, which hears nothing until the next saveUserInfo call.
            addListener(listener);
        }

        /** Binding goes to the account server's stand-in: not signed in. */
        @Override
        public void bindAccount(android.app.Activity activity, String id, AdJumpListener listener) {
            listener.onError(RemoteService.NOT_SIGNED_IN);
        }
    }

    /** The server requests made for the signed-in user. */
    public ApiRequestManager getApi() {
        return ApiRequestManager.getInstance();
    }

    private final RemoteService remoteService = new RemoteService();

    /** The account server's requests. */
    public RemoteService getRemoteService() {
        return remoteService;
    }

    /**
     * Stand-in for the maker's account server, which can't be had here: every request answers
     * "not signed in" through the caller's error path.
     */
    public static class RemoteService {
        public static final String NOT_SIGNED_IN = "not signed in";

        public void bindWeixin(WeixinUserInfo userInfo, com.android.volley.Response.Listener<org.json.JSONObject> listener,
                               com.android.volley.Response.ErrorListener errorListener) {
            // The error is delivered synchronously before the method returns, and the success
            // listener is never called.
            errorListener.onErrorResponse(new com.android.volley.VolleyError(NOT_SIGNED_IN));
        }
    }
}
