/*
 * Opens a page that is only the shared title-bar layout with the WeChat tool title; pressing back
 * finishes it.
 */
package com.lorvaria.cleaner.module.home.weixin;

import android.os.Bundle;
import android.widget.TextView;

import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;

/**
 * 微信清理。第一版只留下了这个页面的名字和打开它的那一行，没有它的内容：这里只是一个带标题的页面
 */
public class WechatCleanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids used below must exist in this layout, since neither lookup is checked for null.
        setContentView(R.layout.activity_tool_title);
        ((TextView) findViewById(R.id.tool_actionbar_title)).setText(R.string.main_tool_wechat);
        findViewById(R.id.tool_actionbar_back).setOnClickListener(v -> finish());
    }
}
