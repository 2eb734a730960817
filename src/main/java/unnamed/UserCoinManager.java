/*
 * Wraps IUserService coin and user-info calls, and turns user events from EventBus into listener
 * calls. The constructor registers with the default EventBus, so unregister2 must be called when
 * done, or events keep reaching this object and its listener. Service calls pass no callbacks, and
 * results come back as UserEvent messages handled on the main thread.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户服务
 */
public class UserCoinManager {
    private Context context;

    private UserCallback listener;

    private IUserService userService;

    public UserCoinManager(Context context, UserCallback listener) {
        this.context = context;
        this.listener = listener;
        // Registration happens before userService is looked up, so events can be delivered from
        // this point on.
        EventBus.getDefault().register(this);
        userService = ServiceLocator.get(IUserService.class);
    }

    /**
     * 增加金币
     *
     * @param coin      增加的金币数
     * @param coinType  金币类型
     * @param desc      描述
     */
    public void addCoin(int coin, int coinType, String desc) {
        // No callback is passed; the outcome is seen only through the UserEvent messages that
        // handleEvent receives.
        userService.addCoin(coin, coinType, desc, null);
    }

    /**
     * 重新获取用户信息
     */
    public void refreshUserInfo() {
        userService.getUserInfoFromNet(null);
    }

    /**
     * 扣除金币
     *
     * @param coin      扣除的金币数
     * @param coinType  金币类型
     * @param desc      描述
     */
    public void subtractCoin(int coin, int coinType, String desc) {
        userService.subtractCoin(coin, coinType, desc);
    }

    public void unregister2() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        // Events are dropped when either the event or the listener is null. Codes outside the
        // switch are logged and then ignored.
        if (event == null) {
            return;
        }

        if (listener == null) {
            return;
        }
        int what = event.getWhat();
        LogUtils.logd(null,StringDecoder.decode("") + what);
        // Codes 2, 12 and 22 cast the event data to UserInfoBean, and 12 and 22 also dereference
        // it, so it must be non-null there. Code 13 expects a String.
        switch (what) {
            case 2://获取用户信息
                UserInfoBean userInfo = (UserInfoBean) event.getData();
                listener.onUserInfo(userInfo);//拿到最新用户数据回调
                return;
            case 12://金币变化
                //获取到的奖励金币
                UserInfoBean userInfoBean = (UserInfoBean) event.getData();
                listener.onAwardCoin(userInfoBean.getAwardCoin());
                //用户当前金币总额
                listener.onCoinChanged(userInfoBean.getUserCoin());
                return;
            case 13://状态消息
                String desc = (String) event.getData();
                listener.onMessage(desc);
                return;
            // onRefresh is called before the new coin total is reported.
            case 22://刷新用户信息
                listener.onRefresh();
                UserInfoBean userInfoBean2 = (UserInfoBean) event.getData();
                listener.onCoinChanged(userInfoBean2.getUserCoin());
                return;
            case 23://登录错误
                listener.onLoginRequired();
                return;
        }
    }
}
