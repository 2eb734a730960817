/*
 * Builds a two-page debug menu for putting together route strings and testing them with
 * JumpRouter. One page builds the commercialization route and the other builds the web route. Each
 * page is a DebugModel of items made by factory classes, and getDebugModel wraps both pages as
 * button items inside a top-level model. All state lives in the instance fields. Edit, choice and
 * switch callbacks rewrite those fields, then call the page's copy-item update listener so the
 * shown value can be refreshed. The web page's test button also stores each route it jumps to in a
 * persisted JSON history, which feeds that page's history choice item.
 */
package com.lorvaria.cleaner.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.debugtools.model.subitem.ExpandItem;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.AppInfo;
import unnamed.DebugUtils;
import unnamed.JumpRouter;
import unnamed.ReportUtils2;
import unnamed.StringDecoder;
import unnamed.ToastUtils3;

/**
 * Every anonymous item callback below captures this instance, so all items built by any
 * getDebugModel call on one DebugCreateRoute read and write the same fields.
 */
public class DebugCreateRoute implements Serializable {
    
    /**
     * Fixed prefix of the commercialization route. The free edit and the fixed-choice item reset
     * commercializeValue to this prefix plus their own part, which drops whatever was added
     * before.
     */
    private String commercializeValue_base = StringDecoder.decode("");
    /**
     * Current commercialization route. It is shown by the copy item, extended by the JSON edit and
     * passed to JumpRouter by the test button.
     */
    private String commercializeValue = StringDecoder.decode("");
    
    /**
     * Current web route. The edits, the fixed choice and the history choice replace it whole,
     * while the two switches patch it in place.
     */
    private String web_webRouteValue = StringDecoder.decode("");
    /**
     * Chooses which host text getWebUrl returns and which way the official-URL switch swaps
     * encoded values in web_webRouteValue.
     */
    private boolean web_isOfficialUrl = false;
    /**
     * Starts as true and is appended as the text "true" or "false" both by
     * getWeb_webRouteValue_base and by the full-screen switch.
     */
    private boolean web_isFullScreen = true;
    
    
    
    /**
     * The copy item is created first because every later callback on this page calls its
     * getUpdateListener. The appendItem chain at the end, not creation order, sets the display
     * order.
     */
    private DebugModelItem commercializeConfig() {
        DebugModel debugModel = DebugModel.newDebugModel(CleanerApplication.get(), StringDecoder.decode(""));
        
        // The cast is needed because create returns a plain DebugModelItem, while
        // getUpdateListener exists only on the copy subtype. defaultValue returns the field as it
        // is at call time, not a snapshot.
        DebugModelItemCopyFac.DebugModelItemCopy debugModelItemCopy = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
    
            @Override
            public String defaultValue() {
                return commercializeValue;
            }
        });
        
        DebugModelItem debugModelItemEdit = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
    
            @Override
            public String defaultValue() {
                return "";
            }
    
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }
    
            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }
    
            // Replaces rather than appends. With prefix B, typing x gives Bx, and typing y
            // afterwards gives By, not Bxy. The listener can be null, so it is checked before
            // update is called.
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                commercializeValue = commercializeValue_base + newValue;
                
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                
                return true;
            }
        });
        
        DebugModelItem debugModelItemChange = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
            
            @Override
            public String changePageTitle() {
                return StringDecoder.decode("");
            }
    
            @Override
            public String defaultChange() {
                return "";
            }
            
            // Four fixed options. The data() of the chosen option becomes the suffix after
            // commercializeValue_base.
            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> expandItems = new ArrayList<>();
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                    
                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
            
                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
            
                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
            
                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });
                
                
                
                return expandItems;
            }
    
            // Follows the same replace rule as the free edit, so picking an option throws away any
            // suffix or JSON added before.
            @Override
            public void onChangeValue(Context context, ExpandItem<String> selectExpand) {
                commercializeValue = commercializeValue_base + selectExpand.data();
    
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }
        });
        
        
        // An edit item, not a copy item, whatever its name says. Unlike the other edits it appends
        // to the current commercializeValue instead of resetting to the prefix.
        DebugModelItem debugModelItemCopyV2 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
            
            @Override
            public String defaultValue() {
                return "";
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
            public boolean onChangeValue(Context context, String newValue) {
                // If the current route lacks the fixed marker, a toast is shown and false is
                // returned without touching commercializeValue.
                if (!commercializeValue.contains(StringDecoder.decode(""))) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return false;
                }
                
                // Wraps the typed text as the single property of a JSON object. If put throws, the
                // exception is only printed, and the empty object {} is appended instead.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(""), newValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
                // Appends a fixed separator and the JSON text to the current value. Two accepted
                // edits leave two separator-plus-object pieces one after another.
                commercializeValue = commercializeValue + StringDecoder.decode("") + jsonObject.toString();
                
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                
                return true;
            }
        });
        
        // Reads commercializeValue when clicked, so it jumps to whatever the route is at that
        // moment.
        DebugModelItem debugModelItemTestClick = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            @Override
            public void onClick(Context context) {
                JumpRouter.jump(commercializeValue, context);
            }
        });
        
        
        // Each call builds a new free-input item, so the two pages get separate instances with the
        // same behaviour.
        DebugModelItem debugModelItemTestRouteUrl = getInputRouteUrl();
        
        // Display order: copy, fixed choice, free edit, JSON edit, test button, free route input.
        debugModel.appendItem(debugModelItemCopy)
                .appendItem(debugModelItemChange)
                .appendItem(debugModelItemEdit)
                .appendItem(debugModelItemCopyV2)
                .appendItem(debugModelItemTestClick)
                .appendItem(debugModelItemTestRouteUrl);
    
        // Returns the page as a button item that pairs a fixed title with debugModel.
        return new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton2(StringDecoder.decode(""), debugModel));
    }
    
    /**
     * Jumps straight to whatever route is typed, without reading or changing any field. Both the
     * jump and the toast use AppContext.get(), not the context passed in.
     */
    private DebugModelItem getInputRouteUrl() {
        return new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("", StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
            @Override
            public String defaultValue() {
                return StringDecoder.decode("");
            }
    
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // TextUtils.isEmpty is true for null and for "". Either one shows a toast and
                // returns false without jumping.
                if (TextUtils.isEmpty(newValue)) {
                    ToastUtils3.makeText(AppContext.get(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return false;
                }
    
                JumpRouter.jump(newValue, AppContext.get());
    
                return true;
            }
        });
    }
    
    /**
     * Same pattern as commercializeConfig, but the state is web_webRouteValue plus two flags, and
     * there is an extra choice item filled from the saved history.
     */
    private DebugModelItem webConfig() {
        DebugModel debugModel = DebugModel.newDebugModel(CleanerApplication.get(), StringDecoder.decode(""));

        DebugModelItemCopyFac.DebugModelItemCopy debugModelItemCopy = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return web_webRouteValue;
            }
        });

        DebugModelItem debugModelItemWebsiteChange = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode("");
            }
            
            @Override
            public String defaultChange() {
                return "";
            }
            
            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> expandItems = new ArrayList<>();

                // If nothing has been stored under the history key, the choice shows an empty
                // list.
                String debugCreateRoute_historyRecord = getDebugCreateRoute_historyRecord();
                if (debugCreateRoute_historyRecord == null) {
                    return expandItems;
                }

                // fastjson returns null when the stored text parses to no array, and that case
                // also gives an empty list.
                List<String> jsonArray = JSON.parseArray(debugCreateRoute_historyRecord, String.class);
                if (jsonArray == null) {
                    return expandItems;
                }

                for (int i = 0; i < jsonArray.size(); i++) {
                    // Copied into a final local so each anonymous ExpandItem captures its own
                    // history entry.
                    final String item = jsonArray.get(i);
                    expandItems.add(new ExpandItem<String>() {
                        @Override
                        public String showTitle() {
                            // The title is the URL-decoded text that starts 8 characters after
                            // where the fixed marker begins in the stored route. If the marker is
                            // missing, the title is null.
                            final String encode = StringDecoder.decode("");
                            int indexOf = item.indexOf(encode);

                            if (indexOf != -1) {
                                return URLDecoder.decode(item.substring(indexOf + 8));
                            }

                            return null;
                        }

                        @Override
                        public String data() {
                            return item;
                        }
                    });
                }

                return expandItems;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> selectExpand) {
                // A null selection changes nothing and skips the refresh.
                if (selectExpand != null) {
                    web_webRouteValue = selectExpand.data();
                    DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                    if (updateListener != null) {
                        updateListener.update();
                    }
                }
            }
        });

        // Official-URL switch. The flag is set first, and the route text is then moved between the
        // cached-id form and the official form.
        DebugModelItem debugModelItemEdit3 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
            
            @Override
            public boolean defaultValue() {
                return web_isOfficialUrl;
            }
    
            @Override
            public void onChangeValue(Context context, boolean isChange) {
                web_isOfficialUrl = isChange;

                // Both values are URL-encoded because the edits store the web address encoded, as
                // at 449 and 482. String.replace swaps every occurrence, and if neither form is
                // present only the flag changes, which affects later calls to getWebUrl.
                String officialUrl = URLEncoder.encode(StringDecoder.decode(""));
                String cachedId = URLEncoder.encode(ReportUtils2.getCachedId(DebugUtils.getContext()));
                if (web_isOfficialUrl) {
                   // 切换至正式链接
                    if (web_webRouteValue.contains(cachedId)) {
                        web_webRouteValue = web_webRouteValue.replace(cachedId, officialUrl);
                    }
                } else {
                    if (web_webRouteValue.contains(officialUrl)) {
                        web_webRouteValue = web_webRouteValue.replace(officialUrl, cachedId);
                    }
                }

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        DebugModelItem debugModelItemEdit4 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean defaultValue() {
                return web_isFullScreen;
            }

            @Override
            public void onChangeValue(Context context, boolean isChange) {
                web_isFullScreen = isChange;

                if (web_webRouteValue.contains(StringDecoder.decode(""))) {
                    web_webRouteValue = web_webRouteValue.replace(StringDecoder.decode(""), "");
                }
                if (web_webRouteValue.contains(StringDecoder.decode(""))) {
                    web_webRouteValue = web_webRouteValue.replace(StringDecoder.decode(""), "");
                }

                web_webRouteValue = web_webRouteValue + StringDecoder.decode("") + web_isFullScreen;

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
        
        // Rebuilds the whole route as base, separator and the encoded input, dropping any host,
        // history pick or switch patch that came before.
        DebugModelItem debugModelItemEdit = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
            
            @Override
            public String defaultValue() {
                return "";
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
            public boolean onChangeValue(Context context, String newValue) {
                
                // Because the input is URL-encoded, characters such as / or ? in it do not split
                // the route around the separator.
                web_webRouteValue = getWeb_webRouteValue_base() + StringDecoder.decode("") + URLEncoder.encode(newValue);
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                
                return true;
            }
        });

        // Like the plain edit, but the typed text is appended to the host from getWebUrl, and the
        // combined string is encoded as one piece.
        DebugModelItem debugModelItemEdit2 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return "";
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
            public boolean onChangeValue(Context context, String newValue) {
                // getWebUrl is read now, so the official-URL switch must be set before this edit
                // to pick the host.
                web_webRouteValue = getWeb_webRouteValue_base() + StringDecoder.decode("") + URLEncoder.encode(getWebUrl() + newValue);
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }

                return true;
            }
        });

        // Six fixed options. Picking one builds the route exactly as the second edit does, using
        // the option's data() in place of typed text.
        DebugModelItem debugModelItemWebsiteSelect = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode("");
            }
            
            @Override
            public String defaultChange() {
                return "";
            }
            
            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> expandItems = new ArrayList<>();

                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });

                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });

                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });


                return expandItems;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> selectExpand) {
                // Replaces the whole route, so it overrides a history pick or a free edit.
                web_webRouteValue = getWeb_webRouteValue_base() + StringDecoder.decode("") + URLEncoder.encode(getWebUrl() + selectExpand.data());

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }
        });

        // The route is saved to history right after JumpRouter.jump is called, with the same value
        // that was passed to the jump.
        DebugModelItem debugModelItemTestClick = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            @Override
            public void onClick(Context context) {
                JumpRouter.jump(web_webRouteValue, context);

                saveDebugCreateRoute_historyRecord(web_webRouteValue);
            }
        });

        // A separate free-input item for this page. It does not read web_webRouteValue.
        DebugModelItem debugModelItemTestRouteUrl = getInputRouteUrl();


        // Display order: history choice, copy, full-screen switch, plain edit, official-URL
        // switch, host-prefixed edit, fixed choice, test button, free route input.
        debugModel.appendItem(debugModelItemWebsiteChange)
                .appendItem(debugModelItemCopy)
                .appendItem(debugModelItemEdit4)
                .appendItem(debugModelItemEdit)
                .appendItem(debugModelItemEdit3)
                .appendItem(debugModelItemEdit2)
                .appendItem(debugModelItemWebsiteSelect)
                .appendItem(debugModelItemTestClick)
                .appendItem(debugModelItemTestRouteUrl);

        return new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton2(StringDecoder.decode(""), debugModel));
    }
    
    /**
     * When web_isOfficialUrl is true it returns a fixed string. Otherwise it returns the cached id
     * from ReportUtils2 followed by a fixed suffix. The result is not encoded here, because its
     * callers encode it along with the rest.
     */
    private String getWebUrl() {
        if (web_isOfficialUrl) {
            return StringDecoder.decode("");
        } else {
            return ReportUtils2.getCachedId(DebugUtils.getContext()) + StringDecoder.decode("");
        }
    }
    
    /**
     * Fixed prefix followed by "true" or "false", read from web_isFullScreen at call time.
     */
    private String getWeb_webRouteValue_base() {
        return StringDecoder.decode("") + web_isFullScreen;
    }

    /**
     * Reads the raw JSON text stored under a fixed key through AppContext. Callers handle a null
     * result.
     */
    private static String getDebugCreateRoute_historyRecord() {
        return AppInfo.getString(AppContext.get(), StringDecoder.decode(""));
    }

    /**
     * Reads through AppContext but writes through Utils.getApp(), both under the same fixed key.
     */
    private void saveDebugCreateRoute_historyRecord(String url) {
        String historyRecord = getDebugCreateRoute_historyRecord();
        List<String> jsonArray = JSON.parseArray(historyRecord, String.class);
        if (jsonArray == null) {
            jsonArray = new ArrayList<>();
        }
        // Newest route goes first at index 0.
        jsonArray.add(0, url);

        // Only one entry is dropped, the one at index 20. A stored list of 20 plus the new route
        // makes 21, and trimming brings it back to 20.
        if (jsonArray.size() > 20) {
            jsonArray.remove(20);
        }

        // The HashSet removes duplicates after the trim. Jumping again to a stored route keeps one
        // copy, so 20 stored routes plus one repeat give 19 distinct entries.
        HashSet<String> set = new HashSet<>(jsonArray);
        historyRecord = JSON.toJSONString(set);

        AppInfo.putString(Utils.getApp(), StringDecoder.decode(""), historyRecord);
    }
    
    /**
     * Every call builds both pages anew, but all of them share this instance's fields. The
     * top-level model lists the commercialization page first and the web page second.
     */
    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem debugModelItemCommercialize = commercializeConfig();
        DebugModelItem webConfig = webConfig();
    
        DebugModel debugModel = DebugModel.newDebugModel(CleanerApplication.get(), StringDecoder.decode("")).appendItem(debugModelItemCommercialize)
                .appendItem(webConfig);
        
        return debugModel;
    }
}
