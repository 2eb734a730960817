/*
 * Lays out home's bottom list as a vertical stack of row views, rebuilt from scratch on each
 * setListData. The entries are copied into the view's own list and every old row is removed. Each
 * entry then gets a row chosen by its type and bound to it. refresh asks every row to update its
 * status.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;
import com.lorvaria.cleaner.module.home.index.style4.HomeStyle4ViewModel;

import java.util.ArrayList;
import java.util.List;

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
        // null clears the list and leaves no rows.
        if (list != null) {
            data.addAll(list);
        }
        removeAllViews();
        for (HomeListItemBean bean : data) {
            HomeListItemView row = createRow(bean.getType());
            row.bindData(bean);
            addView(row);
        }
    }

    /** The row for an entry's kind: cooler, power saving and app manager tell their own status. */
    private HomeListItemView createRow(int type) {
        switch (type) {
            case HomeStyle4ViewModel.COOLER:
                return new HomeListCpuCoolerView(getContext());
            case HomeStyle4ViewModel.POWER_SAVE:
                return new HomeListPowerSavingView(getContext());
            case HomeStyle4ViewModel.APP_MANAGER:
                return new HomeListAppManagerView(getContext());
            // Any type not matched above gets the plain row, which binds only the icon and title.
            default:
                return new HomeListItemView(getContext());
        }
    }

    /** Brings each row's status up to date. */
    public void refresh() {
        // The cast holds because setListData adds only HomeListItemView rows, after
        // removeAllViews.
        for (int i = 0; i < getChildCount(); i++) {
            ((HomeListItemView) getChildAt(i)).refresh();
        }
    }
}
