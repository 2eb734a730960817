/*
 * Shows a non-cancelable dialog that lists permission entries from PermissionListProvider and
 * titles them with the adapter's count of unfixed entries in large yellow digits. The fix button
 * closes the dialog without animation and then runs the callback supplied to the constructor. The
 * close button only dismisses the dialog.
 */
package com.lorvaria.cleaner.view.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.adapter.AgainCheckAutoPermissionAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.PermissionListProvider;
import unnamed.StringDecoder;

/**
 * 再次检查权限弹窗
 */
public class AgainCheckAutoPermissionDialog extends AnimationDialog {

    /**
     * Called only from the fix button, after the dialog has been dismissed.
     */
    private Runnable runnable;

    public AgainCheckAutoPermissionDialog(@NonNull Context context,Runnable runnable) {
        super(context);
        this.runnable = runnable;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_again_check_auto_permission;
    }

    @SensorsDataInstrumented
    private void onFixClick(View v) {
        // The dialog is removed immediately, without its exit animation, before the callback runs.
        dismissNoAnimation();
        runnable.run();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the dialog and shows it in one call; the callback must not be null, because
     * onFixClick runs it without a check.
     */
    public static void show(Context context, Runnable runnable) {
        AgainCheckAutoPermissionDialog dialog = new AgainCheckAutoPermissionDialog(context, runnable);
        dialog.show();
    }

    @Override
    public void init() {
        // Back and outside touches do not close the dialog, so only the two buttons can close it.
        setCancelable(false);
        View tvFix = findViewById(R.id.tv_to_fix);
        tvFix.setOnClickListener(v -> onFixClick(v));
        View ivClose = findViewById(com.x.s.ig.R.id.iv_close);
        ivClose.setOnClickListener(v -> onCloseClick(v));
        TextView tvTitle = findViewById(com.x.s.ig.R.id.tv_title);

        RecyclerView rlContentView = findViewById(R.id.rl_content);

        AgainCheckAutoPermissionAdapter adapter = new AgainCheckAutoPermissionAdapter();

        rlContentView.setLayoutManager(new LinearLayoutManager(getContext()));
        rlContentView.setAdapter(adapter);

        adapter.setNewData(PermissionListProvider.getPermissionList());

        // The title is built in a task posted after this init pass, and it reads getNoFixNum from
        // the adapter already filled above.
        rlContentView.post(() -> {
            SpannableStringBuilder builder = SpanUtils.with(null).append(StringDecoder.decode("")).create();
            // The unfixed count is set at 32dp in opaque yellow (0xFFFFFF00) between the two
            // decoded text pieces.
            builder.append(SpanUtils.with(null).append(String.valueOf(adapter.getNoFixNum())).setFontSize(SizeUtils.dp2px(32f)).setForegroundColor(0xFFFFFF00).create()).append(StringDecoder.decode(""));
            tvTitle.setText(builder);
        });
    }

}
