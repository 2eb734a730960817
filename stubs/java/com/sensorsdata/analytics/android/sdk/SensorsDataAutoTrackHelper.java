// Stand-in for the Sensors Data analytics SDK (auto-track helper): records nothing; loadUrl2 still loads.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioGroup;

public class SensorsDataAutoTrackHelper {

    /**
     * Empty here, while the real SDK records a click event for the view.
     */
    public static void trackViewOnClick(View view) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }

    public static void trackRadioGroup(RadioGroup radioGroup, int checkedId) {
    }

    public static void trackTabLayoutSelected(Object object, Object tab) {
    }

    public static void loadUrl2(View webView, String url) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url);
        }
    }
}
