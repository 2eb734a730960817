/*
 * Shows one tip at a time at the bottom of the activity's content frame. bindTipData first removes
 * any earlier tip, then inflates the current layout, fills its title and description, and adds it.
 * setTipInfo ties the tip to an ad id, so onAdShowed with that id removes it; dismiss removes it
 * whatever the id. setLayoutRes affects only tips bound afterwards.
 */
package com.lorvaria.cleaner.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

/**
 * 看视频前的小贴士：显示在页面底部，视频出来后收起
 */
public class AdTipView {

    private final Activity activity;
    private int layoutRes = R.layout.business_common_ad_tip_style2;
    private View tipView;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void bindTipData(String title, String desc, View.OnClickListener onClick) {
        hide();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflating against the content frame without attaching lets the layout's root attributes
        // resolve. The LayoutParams given to addView then decide the placement.
        tipView = LayoutInflater.from(activity).inflate(layoutRes, content, false);
        ((TextView) tipView.findViewById(R.id.tv_tip_title)).setText(title);
        ((TextView) tipView.findViewById(R.id.tv_tip_desc)).setText(desc);
        tipView.setOnClickListener(onClick);
        // Full width, wrapped height and bottom gravity pin the tip to the bottom edge, above the
        // content added before it.
        content.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void hide() {
        if (tipView != null && tipView.getParent() != null) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }

    private String tipAdId;

    /** Shows the tip for the ad with this id until that ad shows. */
    public void setTipInfo(String adId, String title, String desc) {
        tipAdId = adId;
        bindTipData(title, desc, null);
    }

    /** The ad is showing: its tip goes. */
    public void onAdShowed(String adId) {
        // A null id never matches, so a tip set with a null id goes only through hide or dismiss.
        if (adId != null && adId.equals(tipAdId)) {
            hide();
        }
    }

    public void dismiss() {
        hide();
    }
}
