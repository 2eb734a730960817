/*
 * Callbacks for a changed token, which may be null, and for updated user info.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.lorvaria.base.bean.mine.account.UserInfoBean;

/**
 * 用户信息监听器
 */
public interface UserStateListener {

    void onTokenChanged(@Nullable String newToken);

    void onUserInfoChanged(UserInfoBean userInfoBean);
}
