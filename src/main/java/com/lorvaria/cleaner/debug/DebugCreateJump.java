/*
 * Builds a debug-tools model with four entries: a button that navigates to a route with one string
 * extra, a button that runs a Weixin login and then binds and syncs the account, a button that
 * navigates with two string extras, and a numeric edit entry. Each entry comes from the library's
 * button or edit factory and is appended to a model bound to CleanerApplication.get(). A
 * successful bind writes the Weixin nickname and avatar into the saved UserInfoBean. The edit
 * entry reads and writes the field editValue, so its value lasts as long as this object.
 */
package com.lorvaria.cleaner.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.RouterManager;
import unnamed.UserStateListener;
import unnamed.WeixinUserInfo;
import unnamed.WeixinLoginListener;
import unnamed.StringDecoder;

public class DebugCreateJump {

    /**
     * Last accepted value of the edit entry; starts at 0 and is shown back through defaultValue,
     * so entering 12 makes the entry show 12 afterwards.
     */
    private int editValue = 0;

    public DebugModel buildJumpDebugModel(Activity activity) {
        DebugModelItem debugModelItem = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            @Override
            public void onClick(Context context) {
                // Builds a route, attaches a single string extra and navigates immediately on each
                // click.
                RouterManager.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).navigation();
            }
        });

        DebugModelItem weiDebugModelItem = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            @Override
            public void onClick(Context context) {
                // Passes the captured activity rather than the click context; the listener below
                // receives the login result.
                AccountManager.getInstance().getAccountService().loginWeixin(activity, new WeixinLoginListener(){
                    @Override
                    public void onSuccess(WeixinUserInfo weixinUserInfo) {
                        try {

                            // Binding is requested first with separate success and error
                            // callbacks; syncUserInfo below is issued right after this call
                            // returns, not from inside the success callback.
                            AccountManager.getInstance().getRemoteService().bindWeixin(weixinUserInfo, response -> {
                                // Success is recorded as a JSON status of 1; the failure branches
                                // below record 0 together with a message.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(StringDecoder.decode(""), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Reads the current saved user, marks it as Weixin-bound, copies
                                // nickname and avatar URL from the login result, then saves it;
                                // saveUserInfo must follow the setters so the stored bean carries
                                // the new fields.
                                UserInfoBean userInfo = AccountManager.getInstance().getAccountService().getUserInfo();
                                userInfo.setBindWeixinFlag(true);
                                userInfo.setWeixinName(weixinUserInfo.nickname);
                                userInfo.setHeadImgUrl(weixinUserInfo.headImgUrl);
                                AccountManager.getInstance().getAccountService().saveUserInfo(userInfo);

                            }, error -> {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(StringDecoder.decode(""), error.getMessage());
                                    jsonObject.put(StringDecoder.decode(""), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });

                            // Hands the same login result to the account service for a sync,
                            // alongside the bind request.
                            AccountManager.getInstance().getAccountService().syncUserInfo(weixinUserInfo, new UserStateListener() {
                                @Override
                                public void onTokenChanged(String token) {

                                }

                                @Override
                                public void onUserInfoChanged(UserInfoBean userInfo) {

                                }
                            });

                        } catch (Exception e) {
                            // Reached when issuing the bind or sync throws; the error is printed
                            // and a status of 0 with a fixed message is recorded.
                            e.printStackTrace();

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                jsonObject.put(StringDecoder.decode(""), 0);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onCancel() {

                        // Cancellation is recorded like a failure, with status 0 and a fixed
                        // message.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jsonObject.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                        // Login errors record the received error message with status 0.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(""), errorMsg);
                            jsonObject.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        DebugModelItem clearPopDebugModelItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                // Converts the field so the edit dialog starts from the last accepted number.
                return String.valueOf(editValue);
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty or null input returns false and leaves editValue unchanged; a non-numeric
                // string such as "abc" makes Integer.parseInt throw NumberFormatException, which
                // is not caught here.
                if (!TextUtils.isEmpty(value)) {
                    editValue = Integer.parseInt(value);
                    return true;
                }
                return false;
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }
        });

        DebugModelItem openUseTime = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            @Override
            public void onClick(Context context) {


                // Same routing pattern as the first button, but with two string extras added
                // before navigating.
                RouterManager.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .navigation();

            }
        });


        // Entries are appended in this order, so the edit entry is added after openUseTime even
        // though it was built earlier.
        DebugModel model = DebugModel.newDebugModel(CleanerApplication.get(), StringDecoder.decode(""))
                .appendItem(debugModelItem)
                .appendItem(weiDebugModelItem)
                .appendItem(openUseTime)
                .appendItem(clearPopDebugModelItem);

        return model;
    }
}
