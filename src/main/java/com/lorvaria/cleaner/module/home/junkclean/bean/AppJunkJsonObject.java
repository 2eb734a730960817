/*
 * Builds a new JSONObject from an app's package name, label and version name, under the keys
 * packageName, label and versionName.
 */
package com.lorvaria.cleaner.module.home.junkclean.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfo2;

/**
 * An installed app as the junk server reads it.
 */
public class AppJunkJsonObject {

    /**
     * Any JSONException from put goes to the caller.
     */
    public static JSONObject parseAppInfoBean(AppInfo2 appInfo) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("packageName", appInfo.getPackageName());
        json.put("label", appInfo.getLabel());
        json.put("versionName", appInfo.getVersionName());
        return json;
    }
}
