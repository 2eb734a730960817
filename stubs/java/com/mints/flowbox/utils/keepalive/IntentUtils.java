// Stand-in for the mints flowbox keep-alive library (background activity start): starts the activity from the app's context.
package com.mints.flowbox.utils.keepalive;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

public class IntentUtils {

    public static void startActivityNew(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
