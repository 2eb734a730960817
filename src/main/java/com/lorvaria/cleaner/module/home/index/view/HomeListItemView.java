/*
 * Builds a horizontal row from an inflated layout and keeps its icon, title and status views as
 * protected fields that subclasses can reach. bindData stores the entry and sets the title and
 * icon. The click listener reads the stored entry at tap time, so rebinding changes where a tap
 * goes without a new listener.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvaria.cleaner.databinding.ViewHomeListItemBinding;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.RouterManager;

/**
 * One row of home's bottom list: the entry's icon and title, and a status the kinds of row fill
 * in (a label, a number with its suffix or unit, or a status text). A tap opens the entry's page.
 */
public class HomeListItemView extends LinearLayout {

    protected final ImageView iconView;
    protected final TextView titleText;
    protected final TextView labelText;
    protected final TextView numberText;
    protected final TextView suffixText;
    protected final View unitView;
    protected final TextView statusText;
    protected HomeListItemBean bean;

    public HomeListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 is in dp: at density 3.0 the padding is 36 pixels on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        ViewHomeListItemBinding binding = ViewHomeListItemBinding.inflate(LayoutInflater.from(context), this, true);
        iconView = binding.ivImg;
        titleText = binding.tvTitle;
        labelText = binding.tvTipPrefix;
        numberText = binding.tvTipNumber;
        suffixText = binding.tvTipPosfix;
        unitView = binding.tvTipPercent;
        statusText = binding.tvDesc;
        setOnClickListener(v -> {
            // With no entry yet, or an empty action, the tap does nothing.
            if (bean == null || TextUtils.isEmpty(bean.getAction())) {
                return;
            }
            try {
                RouterManager.getInstance().build(Uri.parse(bean.getAction())).navigation(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void bindData(HomeListItemBean bean) {
        this.bean = bean;
        titleText.setText(bean.getTitle());
        // An empty img leaves the icon as the layout draws it.
        if (!TextUtils.isEmpty(bean.getImg())) {
            Glide.with(getContext()).load(bean.getImg()).into(iconView);
        }
    }

    /** Brings the row's status up to date. */
    public void refresh() {
    }
}
