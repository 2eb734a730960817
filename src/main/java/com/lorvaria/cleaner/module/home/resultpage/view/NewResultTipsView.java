/*
 * Fills the top of the new result page on each setResult call. It sets a title picked by type from
 * the result_page_titles array, optionally followed by a tip, and a description line. It also
 * restarts the complete logo's animation.
 */
package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.databinding.LayoutNewResultViewBinding;

/**
 * 新结果页顶部：完成标志、结果、说明
 */
public class NewResultTipsView extends FrameLayout {

    private final LayoutNewResultViewBinding binding;

    public NewResultTipsView(Context context) {
        this(context, null);
    }

    public NewResultTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutNewResultViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * @param type 0 垃圾清理 1 手机加速 3-6 其他功能
     */
    public void setResult(int type, String tip, String desc, String content) {
        String[] titles = getResources().getStringArray(R.array.result_page_titles);
        // A type outside the array, negative included, gives an empty title instead of an
        // exception.
        String title = type >= 0 && type < titles.length ? titles[type] : "";
        // An empty or null tip leaves the title alone. Otherwise the title, one space and the tip
        // are joined.
        binding.tvCleanNumber.setText(TextUtils.isEmpty(tip) ? title : title + " " + tip);
        // A non-empty desc wins; content is only the fallback.
        binding.tvCleanTip.setText(TextUtils.isEmpty(desc) ? content : desc);
        binding.viewCompleteLogo.startCompleteAnimation();
    }
}
