/*
 * Shows the battery temperature and asks EventBus2 for the running apps, after registering a
 * main-thread handler for message 30102 and then starting the bus. The first non-null answer asks
 * the bus to remove that handler. It then fills the adapter with the non-system apps, or shows the
 * good-condition state when none are left. The cool-down button stays hidden until apps are shown;
 * a tap sends their package names to the bus as message 30600 and switches the screen to the
 * cooled state. onDestroy removes the handler and releases the adapter and the view.
 */
package com.lorvaria.cleaner.module.home.boost;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

import unnamed.CpuCoolerAdapter;
import unnamed.CpuCoolerView;
import unnamed.EventBus2;

/**
 * CPU 降温：显示温度和正在发热的应用（每行 5 个图标），降温时停止这些应用
 */
public class CPUCoolerActivity extends BaseActivity {

    private final CpuCoolerView cpuCoolerView = new CpuCoolerView();
    private CpuCoolerAdapter adapter;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(@NonNull Message msg) {
            // The isFinishing check drops an answer that arrives while the activity is closing;
            // the cast assumes the bus sends an ArrayList of BoostAppInfo and throws otherwise.
            if (msg.what == 30102 && msg.obj != null && !isFinishing()) {
                EventBus2.getInstance(getApplicationContext()).removeHandler(30102, this);
                showApps((ArrayList<BoostAppInfo>) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cpuCoolerView.createView(getLayoutInflater(), R.layout.activity_cpu_cooler));
        adapter = new CpuCoolerAdapter(this);
        cpuCoolerView.getListView().setAdapter(adapter);
        cpuCoolerView.getCpuTempView().setText(getString(R.string.cpu_cooler_temp, readTemperature()));
        cpuCoolerView.getCooldownButton().setVisibility(View.GONE);
        cpuCoolerView.getCooldownButton().setOnClickListener(v -> coolDown());
        EventBus2 bus = EventBus2.getInstance(getApplicationContext());
        bus.addHandler(30102, handler);
        bus.start();
    }

    /** Battery temperature in °C (the sticky battery broadcast gives tenths of a degree). */
    private float readTemperature() {
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With no sticky battery broadcast the reading is 0; otherwise a raw value of 365 becomes
        // 36.5.
        return battery == null ? 0f : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    private void showApps(ArrayList<BoostAppInfo> running) {
        ArrayList<BoostAppInfo> apps = BoostAppInfo.userApps(running);
        // Only system apps running, or none at all, means no list and the cool-down button stays
        // hidden.
        if (apps.isEmpty()) {
            cpuCoolerView.hideListView();
            cpuCoolerView.showGoodCondition();
            cpuCoolerView.getCpuStatusDesc().setText(R.string.cpu_cooler_good_condition);
            return;
        }
        adapter.setItems(apps);
        adapter.notifyDataSetChanged();
        cpuCoolerView.hideGoodCondition();
        cpuCoolerView.showListView();
        cpuCoolerView.getCpuStatusDesc().setText(getString(R.string.cpu_cooler_hot, apps.size()));
        cpuCoolerView.getCooldownButton().setVisibility(View.VISIBLE);
    }

    private void coolDown() {
        ArrayList<String> packages = new ArrayList<>();
        // Every app in the adapter is sent, with no per-item selection here.
        for (BoostAppInfo info : adapter.getItems()) {
            packages.add(info.getPackageName());
        }
        EventBus2.getInstance(getApplicationContext()).sendPackageList(packages, 30600);
        cpuCoolerView.hideListView();
        cpuCoolerView.showGoodCondition();
        cpuCoolerView.getCooldownButton().setVisibility(View.GONE);
        cpuCoolerView.getCpuStatusDesc().setText(getString(R.string.cpu_cooler_cooled, packages.size()));
    }

    @Override
    protected void onDestroy() {
        // Removing the handler first keeps a late bus answer from reaching a destroyed screen.
        EventBus2.getInstance(getApplicationContext()).removeHandler(30102, handler);
        adapter.clear();
        cpuCoolerView.destroy();
        super.onDestroy();
    }
}
