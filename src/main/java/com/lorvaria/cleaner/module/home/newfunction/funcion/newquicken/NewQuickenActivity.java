/*
 * Runs a one-shot boost chain. The first app list that QuickenModel's LiveData delivers starts the
 * scan animation. The scan's end callback swaps in the boosting view, and the boost's end callback
 * totals the selected apps and shows the finish view with the freed size and count. The started
 * flag keeps later deliveries from restarting the chain. The list captured by the first delivery
 * is the one summed at the end.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel;
import com.lorvaria.cleaner.widget.AnimationFinishView;
import com.lorvaria.cleaner.widget.BoostScanView;
import com.lorvaria.cleaner.widget.BoostingView;

import java.util.List;

import kotlin.Unit;
import unnamed.BitmapSaver;
import unnamed.ClickBackResult;
import unnamed.EventBus2;

/**
 * 新版手机加速：扫描正在运行的应用 → 加速（停止这些应用）→ 完成
 */
public class NewQuickenActivity extends BaseActivity {

    private BoostScanView scanView;
    private BoostingView boostingView;
    private AnimationFinishView finishView;
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quicken);
        scanView = findViewById(R.id.boost_scan_view);
        boostingView = findViewById(R.id.boosting_view);
        finishView = findViewById(R.id.animation_finish_view);
        new ViewModelProvider(this).get(QuickenModel.class).getAppList().observe(this, this::startScan);
    }

    private void startScan(List<BoostAppInfo> apps) {
        // Any later delivery of the list is ignored, so the animations run once per activity
        // instance.
        if (started) {
            return;
        }
        started = true;
        scanView.startScanAnimation(() -> {
            scanView.setVisibility(View.GONE);
            boostingView.setVisibility(View.VISIBLE);
            // The boost starts only inside the scan's end callback, so the three views appear
            // strictly one after another.
            boostingView.startBoost(() -> {
                onBoosted(apps);
                return ClickBackResult.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private void onBoosted(List<BoostAppInfo> apps) {
        // The callback can arrive after the user has left the page; in that case nothing is shown
        // and onBoostFinish is not sent.
        if (isFinishing()) {
            return;
        }
        long freed = 0;
        int stopped = 0;
        // Only selected entries count. Example: selected apps of 120 and 80 give freed 200 and
        // stopped 2, while unselected ones add nothing.
        for (BoostAppInfo info : apps) {
            if (info.isSelected()) {
                freed += info.getMemorySize();
                stopped++;
            }
        }
        EventBus2.getInstance(getApplicationContext()).onBoostFinish();
        boostingView.setVisibility(View.GONE);
        finishView.setVisibility(View.VISIBLE);
        String[] size = BitmapSaver.formatSize(freed);
        ((TextView) findViewById(R.id.tv_boost_finish_result)).setText(
                getString(R.string.boost_freed, size[0] + size[1], stopped));
        finishView.playFinishAnimation(() -> Unit.INSTANCE);
    }
}
