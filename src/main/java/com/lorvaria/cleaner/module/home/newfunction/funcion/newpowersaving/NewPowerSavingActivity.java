/*
 * Shows the battery's level, charging state and health once when the page opens. It also fills a
 * five-column grid with the list BoostAppInfo.userApps derives from the running apps that
 * QuickenModel's LiveData delivers. On the confirm tap it sends those apps' package names to
 * EventBus2 and switches the page to its finished step. The adapter is the shared state: showApps
 * fills it and savePower reads back exactly what it holds, so the stopped count shown always
 * equals the number of names sent. The binding must be set before showBattery runs and before the
 * observer fires, since both write to its views.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.databinding.ActivityPowerSavingBinding;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.SoftwareAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBus2;

/**
 * 省电：电量、充电和电池状态，耗电的应用；省电时停止这些应用，然后显示结果
 */
public class NewPowerSavingActivity extends BaseActivity {

    private ActivityPowerSavingBinding binding;
    private final SoftwareAdapter adapter = new SoftwareAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPowerSavingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        showBattery();
        binding.rvAppList.setLayoutManager(new GridLayoutManager(this, 5));
        binding.rvAppList.setAdapter(adapter);
        binding.tvConfirm.setOnClickListener(v -> savePower());
        new ViewModelProvider(this).get(QuickenModel.class).getAppList().observe(this, this::showApps);
    }

    private void showBattery() {
        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without subscribing. The values are therefore read once and are not updated while the
        // page stays open.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return;
        }
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The level is scaled to a percent, and the scale check avoids dividing by zero. Example:
        // level 45 of scale 50 gives 45 * 100 / 50 = 90. Integer division truncates, so 2 of 3
        // gives 66.
        int level = scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery counts as charging, so both states show the charging text.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        boolean healthy = battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
                == BatteryManager.BATTERY_HEALTH_GOOD;
        binding.tvCurrentPowerValue.setText(level + "%");
        binding.tvChargingStatusValue.setText(charging ? R.string.power_saving_charging : R.string.power_saving_not_charging);
        binding.tvBatteryStatusValue.setText(healthy ? R.string.power_saving_health_good : R.string.power_saving_health_bad);
        // The same percent drives the point and, as a fraction, the progress: 90 becomes 0.9f.
        binding.bpvPowerSaving.setPoint(level);
        binding.bpvPowerSaving.setProgress(level / 100f);
    }

    private void showApps(List<BoostAppInfo> running) {
        // The one filtered list both fills the grid and gives the count in the tip, so the two
        // always agree.
        List<BoostAppInfo> apps = BoostAppInfo.userApps(running);
        adapter.setApps(apps);
        binding.tvStep2Tips.setText(getString(R.string.power_saving_apps, apps.size()));
    }

    private void savePower() {
        ArrayList<String> packages = new ArrayList<>();
        // Names are taken from everything the adapter currently holds, in its order.
        for (BoostAppInfo info : adapter.getApps()) {
            packages.add(info.getPackageName());
        }
        EventBus2.getInstance(getApplicationContext()).sendPackageList(packages, 30600);
        // Hiding the old content and showing the step-3 block turns the page into its result.
        binding.ctlOld.setVisibility(View.GONE);
        binding.clStep3Ad.setVisibility(View.VISIBLE);
        binding.tvStep3Finish.setText(R.string.power_saving_done);
        binding.tvStep3FinishDesc.setText(getString(R.string.power_saving_stopped, packages.size()));
    }
}
