/*
 * Keeps a list of BoostAppInfo for a boost list; setDatas stores the caller's list itself, not a
 * copy, and replaces null with an empty list so getDatas never returns null.
 */
package com.lorvaria.cleaner.module.home.boost.view;

import android.content.Context;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 加速列表的数据
 */
public class BoostListAdapter2 {

    private final Context context;
    private List<BoostAppInfo> datas = new ArrayList<>();

    public BoostListAdapter2(Context context) {
        this.context = context;
    }

    public List<BoostAppInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<BoostAppInfo> datas) {
        this.datas = datas != null ? datas : new ArrayList<>();
    }
}
