/*
 * A LinearLayout set to vertical in code after the XML attributes are applied, so children always
 * stack top to bottom; the one-argument constructor goes through the attribute constructor.
 */
package com.lorvaria.cleaner.view.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 清理结果页下方放推荐卡片的容器（竖排）
 */
public class CleanResultContainerView extends LinearLayout {

    public CleanResultContainerView(Context context) {
        this(context, null);
    }

    public CleanResultContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
