/*
 * A home-screen card that shows a memory percentage read from CommonSettingConfig, with a button
 * that opens NewJunkCleanActivity. The number is read once after inflation, then again only when
 * the owner calls onResume; the view does not watch for changes on its own.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvaria.base.view.DelayClickListener;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import unnamed.AppRouter;
import unnamed.StringDecoder;
import unnamed.TextStyleUtils;

public class HomeMemoryView extends ConstraintLayout {

    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    private TextView mTvMemoryPercent;

    public HomeMemoryView(Context context) {
        super(context);
    }

    public HomeMemoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMemoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateMemory() {

        CommonSettingConfig memoryStatus = CommonSettingConfig.getInstance();
        // Requires onFinishInflate to have found the number view first.
        mTvMemoryPercent.setText(memoryStatus.getMemoryPercent() + "");

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTvMemoryPercent = findViewById(R.id.tv_memory_number);
        TextStyleUtils.applyNumberStyle(mTvMemoryPercent);
        // The percent view gets the number style and then the label style, applied in that order.
        TextStyleUtils.applyNumberStyle(findViewById(R.id.tv_memory_percent));
        TextStyleUtils.applyLabelStyle(findViewById(R.id.tv_memory_percent));
        findViewById(R.id.tv_memory_btn)
                .setOnClickListener(new DelayClickListener() {
                    @Override
                    public void onDelayClick(View v) {
                        // Builds an explicit intent for NewJunkCleanActivity carrying three
                        // boolean extras: false, false and true.
                        Intent intent = new Intent();
                        intent.setClass(HomeMemoryView.this.getContext(), NewJunkCleanActivity.class);
                        intent.putExtra(StringDecoder.decode(""), false);
                        intent.putExtra(StringDecoder.decode(""), false);
                        intent.putExtra(StringDecoder.decode(""), true);
                        // NEW_TASK lets the start succeed even when the view's context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppRouter.startActivitySafely(HomeMemoryView.this.getContext(), intent);
                    }
                });

        updateMemory();
    }

    /**
     * The owner must call this from its own resume so the card shows the latest stored percentage.
     */
    public void onResume() {
        updateMemory();
    }
}
