/*
 * Shows a title chosen by type from the result_page_titles array, with the given tip under it. The
 * layout is inflated into this vertical LinearLayout in the constructor, so both text views exist
 * before bindResultTip is called.
 */
package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

/**
 * 结果页顶部：完成的功能和结果
 */
public class ResultTipsView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvTip;

    public ResultTipsView(Context context) {
        this(context, null);
    }

    public ResultTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_result_tips, this);
        tvTitle = findViewById(R.id.tv_result_title);
        tvTip = findViewById(R.id.tv_result_tip);
    }

    /**
     * @param type 0 垃圾清理 1 手机加速 3-6 其他功能
     */
    public void bindResultTip(int type, String tip) {
        String[] titles = getResources().getStringArray(R.array.result_page_titles);
        // Out-of-range types, negative included, show an empty title rather than throwing; the tip
        // is set as given.
        tvTitle.setText(type >= 0 && type < titles.length ? titles[type] : "");
        tvTip.setText(tip);
    }
}
