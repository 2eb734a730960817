/*
 * Builds a read-only debug page of app and device details: channel values, account and user ids,
 * app id, version code, device info, a key from CommonSettingConfig and the winningIdea field of
 * the user info. createItem wraps each value with its decoded title in an item from
 * DebugModelItemCopyFac, and createDisplayModel appends these to a DebugModel titled with a
 * decoded product name. Every value is read once while the model is built, so the page shows a
 * snapshot taken at that moment rather than live data.
 */
package com.lorvaria.cleaner.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AccountManager;
import unnamed.ChannelHelper;
import unnamed.ApkChannelUtils;
import unnamed.AppContext;
import unnamed.ChannelUtil;
import unnamed.DeviceSnapshot;
import unnamed.ReportUtils2;
import unnamed.RouterManager;
import unnamed.StringDecoder;

/**
 * 基础信息展示页面数据类
 */
public class InformationDisplay {
    /**
     * The anonymous ISettingCopy returns the captured strings on every call, so an item's value
     * and title are fixed when it is created.
     */
    private static DebugModelItem createItem(String value,String showValue){
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return value;
            }

            @Override
            public String showTitle() {
                return showValue;
            }
        });
    }

    public static DebugModel createDisplayModel(Activity activity){
        DebugModelItem channelitem = createItem(ApkChannelUtils.getChannel(AppContext.get()), StringDecoder.decode(""));
        // An empty account id from ReportUtils2 is replaced by a decoded placeholder string, and
        // ReportUtils2.getAccountId() is called a second time when it is not empty.
        DebugModelItem cnlkeyitem = createItem(TextUtils.isEmpty(ReportUtils2.getAccountId()) ? StringDecoder.decode("") : ReportUtils2.getAccountId(), StringDecoder.decode(""));

        // Holds a decoded default and is replaced only when the routed account service returns
        // user info whose userId is not null.
        String userIdValue = StringDecoder.decode("");

        // The service is looked up through the router by a decoded path; navigation() must yield
        // an IAccountService, because the cast result is dereferenced on the next line without a
        // null check.
        IAccountService indexServices = (IAccountService) RouterManager.getInstance()
                .build(StringDecoder.decode("")).navigation();
        UserInfoBean userInfoBean = indexServices.getUserInfo();
        if(userInfoBean != null && userInfoBean.userId != null){
            userIdValue = String.valueOf(userInfoBean.userId);
        }
        DebugModelItem userIditem = createItem(userIdValue,StringDecoder.decode(""));

        DebugModelItem useridkeyitem = createItem(ChannelHelper.getChannel(AppContext.get()),StringDecoder.decode(""));

        DebugModelItem produtidItem = createItem(String.valueOf(ReportUtils2.getAppId()),StringDecoder.decode(""));

        Context context = AppContext.get();
        DebugModelItem proversionItem = createItem(String.valueOf(AppContext.getVersionCode(context,
                context.getPackageName())), StringDecoder.decode(""));

        DebugModelItem deviceInfoitem = createItem(DeviceSnapshot.getDeviceInfo(),StringDecoder.decode(""));

        DebugModelItem cleanBtoBaidukeyItem = createItem(CommonSettingConfig.getInstance().getBaiduKey(), StringDecoder.decode(""));

        DebugModelItem wallpaperChannelItem = createItem(ChannelUtil.getChannelName(), StringDecoder.decode(""));

        // User info is fetched a second time here, through AccountManager; if it is null, the item
        // gets an empty value instead of throwing.
        UserInfoBean userInfo = AccountManager.getInstance().getAccountService().getUserInfo();
        DebugModelItem winningIdItem = createItem(userInfo == null ? "" : userInfo.winningIdea, StringDecoder.decode(""));

        String productName = StringDecoder.decode("");
        // Items are appended in display order, which differs from the order they were created: the
        // wallpaper channel follows the first channel, and the CommonSettingConfig key and device
        // info come last.
        DebugModel debugModel = DebugModel.newDebugModel(CleanerApplication.get(),productName)
                .appendItem(channelitem)
                .appendItem(wallpaperChannelItem)
                .appendItem(cnlkeyitem)
                .appendItem(userIditem)
                .appendItem(winningIdItem)
                .appendItem(useridkeyitem)
                .appendItem(proversionItem)
                .appendItem(produtidItem)
                .appendItem(cleanBtoBaidukeyItem)
                .appendItem(deviceInfoitem);
        return debugModel;
    }
}
