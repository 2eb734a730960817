package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouterManager;

/**
 * Home style 4's bottom list: one row per entry of the home data; a row opens its page.
 */
public class HomeListView extends LinearLayout {

    private final List<HomeListItemBean> data = new ArrayList<>();

    public HomeListView(Context context) {
        this(context, null);
    }

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListData(List<HomeListItemBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        refresh();
    }

    public void refresh() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (HomeListItemBean bean : data) {
            View row = inflater.inflate(R.layout.item_bottom_rv_layout, this, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(bean.getTitle());
            if (!TextUtils.isEmpty(bean.getImg())) {
                Glide.with(getContext()).load(bean.getImg()).into((ImageView) row.findViewById(R.id.iv));
            }
            row.setOnClickListener(v -> {
                try {
                    RouterManager.getInstance().build(Uri.parse(bean.getAction())).navigation(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            addView(row);
        }
    }
}
