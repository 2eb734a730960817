/*
 * Builds the editable debug page, with items for switching among preset test accounts, changing
 * the channel with a data wipe and restart, storing a float in AppInfo, and saving a custom
 * channel without a restart. createEditModel puts items from DebugModelItemEditFac and
 * DebugModelItemChangeFac into one DebugModel, while createEditItem builds a separate item that
 * opens ModularUiActivity with the entered text. Changes that wipe data follow the same order:
 * write the new setting, clear app data and caches, show a toast, then after 2000 ms call
 * MobclickAgent.onKillProcess and relaunch the app through ProcessPhoenix.
 */
package com.lorvaria.cleaner.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.modular.ModularUiActivity;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.umeng.analytics.MobclickAgent;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.ExpandItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarUtils;
import unnamed.AppCleaner;
import unnamed.AppContext;
import unnamed.AppInfo;
import unnamed.ApkChannelUtils;
import unnamed.CacheManager;
import unnamed.ChannelProvider2;
import unnamed.ComponentManager;
import unnamed.KeyValueStore;
import unnamed.PropertyStore;
import unnamed.ReportUtils2;
import unnamed.StringDecoder;
import unnamed.ThreadUtils2;
import unnamed.ToastUtils3;

/**
 * 修改基础信息页面数据类
 */
public class InformationEdit {

    /**
     * Public accessor for the application context, used by some items below in place of the
     * context passed to their callbacks.
     */
    public static Context appContext() {
        return getContext();
    }

    /**
     * Not appended by createEditModel, so callers add it themselves; for any value it toasts the
     * text, passes it to ModularUiActivity as an extra under a decoded key and returns true.
     */
    public static DebugModelItem createEditItem(Activity activity){
        return new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public boolean onChangeValue(Context context, String value) {
                Toast.makeText(activity, value, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, ModularUiActivity.class);
                intent.putExtra(StringDecoder.decode(""), value);
                activity.startActivity(intent);
                return true;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return "";
            }
        });
    }

    public static DebugModel createEditModel(final Activity activity){

        DebugModelItem changeItem = createChangeItem(activity);

        // Shows the channel currently held by ChannelProvider2; one decoded entry resets it to
        // ActionBarUtils.getDefaultChannel instead of storing that text as the channel.
        DebugModelItem autoChangeChannel = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return ChannelProvider2.getChannel();
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Returning false on empty input leaves the channel, app data and process
                // untouched.
                if (!TextUtils.isEmpty(value)) {
                    if (StringUtils.equals(value, StringDecoder.decode(""))){
                        ChannelProvider2.setChannel(ActionBarUtils.getDefaultChannel(context));
                    }else {
                        ChannelProvider2.setChannel(value);
                    }
                    AppCleaner.clearAppData(activity);
                    CacheManager.clearAll();
                    ToastUtils3.showToast(context, StringDecoder.decode(""));
                    // The restart waits 2000 ms, which leaves time for the toast to appear;
                    // onKillProcess runs before triggerRebirth so that the analytics SDK is told
                    // the process is ending before it is replaced.
                    ThreadUtils2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MobclickAgent.onKillProcess(context.getApplicationContext());
                            ProcessPhoenix.triggerRebirth(context);
                        }
                    }, 2000);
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

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
        });

        // Unlike the item above, saving writes the value both to KeyValueStore under a decoded key
        // and through ChannelProvider2.saveChannel, and it neither wipes data nor restarts; the
        // default shown is the channel ApkChannelUtils reads from the application context.
        DebugModelItem customChangeChannel = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return ApkChannelUtils.getChannel(appContext());
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (!TextUtils.isEmpty(value)) {
                    KeyValueStore.getInstance().putString(StringDecoder.decode(""), value);
                    ChannelProvider2.saveChannel(context, value);
                    ToastUtils3.showToast(appContext(), StringDecoder.decode(""));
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

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
        });

        // Edits a float kept in AppInfo under a decoded key, with -1 passed to getFloat alongside
        // the key when the default is read.
        DebugModelItem accountitem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return String.valueOf(AppInfo.getFloat(StringDecoder.decode(""), -1));
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (!TextUtils.isEmpty(value)) {
                    // Text such as "abc" makes Float.valueOf throw NumberFormatException, which is
                    // caught and reported as a rejected change with nothing stored, whereas "2.5"
                    // is stored as 2.5f and confirmed with a toast.
                    try {
                        AppInfo.putFloat(StringDecoder.decode(""), Float.valueOf(value));
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    ToastUtils3.showToast(appContext(), StringDecoder.decode(""));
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

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
        });

        // The page order is the account switcher, the channel item that restarts the app, the
        // float item and then the custom channel item.
        DebugModel debugModel = DebugModel.newDebugModel(CleanerApplication.get(),StringDecoder.decode(""))
                .appendItem(changeItem)
                .appendItem(autoChangeChannel)
                .appendItem(accountitem)
                .appendItem(customChangeChannel);

        return debugModel;
    }

    public static DebugModelItem createChangeItem(final Activity activity){
        // Offers four preset accounts and restarts the app into whichever one is picked, unless it
        // is the current one.
        DebugModelItem debugModelItemChange = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultChange() {
                // The current-state text is a decoded label for whichever of four decoded ids
                // equals the cached id, followed by a newline and the raw id; an id that matches
                // none gets only the newline and the id. The cached id is read fresh on each call.
                StringBuilder tip = new StringBuilder();
                String testAccount = ReportUtils2.getCachedId(true);
                if (StringDecoder.decode("").equals(testAccount)){
                    tip.append(StringDecoder.decode(""));
                }else if (StringDecoder.decode("").equals(testAccount)){
                    tip.append(StringDecoder.decode(""));
                }else if (StringDecoder.decode("").equals(testAccount)){
                    tip.append(StringDecoder.decode(""));
                }else if (StringDecoder.decode("").equals(testAccount)){
                    tip.append(StringDecoder.decode(""));
                }
                return tip.append("\n").append(testAccount).toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // A new list of four entries is built on each call; data() supplies the id
                // compared in onChangeValue, and showTitle() supplies the label shown in the list.
                List<ExpandItem<String>> accounts = new ArrayList<>();
                accounts.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
                accounts.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
                accounts.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
                accounts.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
                return accounts;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> value) {
                String changeAccount = value.data();
                // originAccount is dereferenced, so getCachedId(true) must not return null here;
                // choosing the current account returns early with no wipe or restart.
                String originAccount = ReportUtils2.getCachedId(true);

                if (originAccount.equals(changeAccount)){
                    return;
                }

                // Two decoded ids get extra handling: each stores its own decoded channel, and the
                // first turns ComponentManager test mode on while the second turns it off. For any
                // other id the channel and test mode stay as they are.
                if (StringUtils.equals(changeAccount, StringDecoder.decode(""))){
                    ChannelProvider2.putChannel(context, StringDecoder.decode(""));
                    ComponentManager.setTestMode(true);
                }

                if (StringUtils.equals(changeAccount, StringDecoder.decode(""))){
                    ChannelProvider2.putChannel(context, StringDecoder.decode(""));
                    ComponentManager.setTestMode(false);
                }

                //修改属性值
                PropertyStore.getInstance().setValue(changeAccount);
                // The wipe, toast and delayed restart run as in the channel item, but use the
                // activity passed to createChangeItem instead of the callback context.
                AppCleaner.clearAppData(activity);
                CacheManager.clearAll();
                ToastUtils3.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                ThreadUtils2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.triggerRebirth(activity);
                    }
                }, 2000);

            }

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
        });
        return debugModelItemChange;
    }

    /**
     * Private source of the application context returned by appContext().
     */
    private static Context getContext() {
        return AppContext.get();
    }
}
