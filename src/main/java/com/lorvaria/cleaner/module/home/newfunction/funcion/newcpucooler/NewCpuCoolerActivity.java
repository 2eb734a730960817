/*
 * Shows the battery temperature and a five-column grid of the apps QuickenModel reports. On the
 * cool button it sends their package names and switches to a finish panel. The app list arrives
 * through LiveData, so showApps runs on each update while the activity is at least started, and
 * coolDown always reads the list the grid currently shows.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.databinding.ViewCpuCoolerScanResultBinding;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBus2;

/**
 * 新版 CPU 降温：温度、发热的应用，降温后显示结果
 */
public class NewCpuCoolerActivity extends BaseActivity {

    private ViewCpuCoolerScanResultBinding scanResult;
    private final SoftwareAdapter adapter = new SoftwareAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cpu_cooler);
        scanResult = ViewCpuCoolerScanResultBinding.bind(findViewById(R.id.cpu_cooler_scan_result));
        scanResult.rvSoftware.setLayoutManager(new GridLayoutManager(this, 5));
        scanResult.rvSoftware.setAdapter(adapter);
        scanResult.llPhonePart.setVisibility(View.GONE);
        scanResult.rvPart.setVisibility(View.GONE);
        // A null receiver registers nothing. The call just returns the last sticky battery
        // broadcast, or null, and null gives a temperature of 0.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The battery reports tenths of a degree Celsius, so 352 becomes 35.2.
        float temperature = battery == null ? 0f : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        scanResult.tvTemperature.setText(getString(R.string.cpu_cooler_temp, temperature));
        scanResult.tvCpuCooler.setOnClickListener(v -> coolDown());
        new ViewModelProvider(this).get(QuickenModel.class).getAppList().observe(this, this::showApps);
    }

    private void showApps(List<BoostAppInfo> running) {
        // Only what BoostAppInfo.userApps returns is shown and counted.
        List<BoostAppInfo> apps = BoostAppInfo.userApps(running);
        adapter.setApps(apps);
        scanResult.tvSoftwareNumber.setText(getString(R.string.cpu_cooler_hot, apps.size()));
        // The good-condition text shows only when no app is listed.
        scanResult.tvCoolerDesc.setText(apps.isEmpty() ? getString(R.string.cpu_cooler_good_condition) : "");
    }

    private void coolDown() {
        ArrayList<String> packages = new ArrayList<>();
        // Packages are sent only when the checkbox is ticked. Otherwise the list stays empty, and
        // the finish text counts 0.
        if (scanResult.cbSoft.isChecked()) {
            for (BoostAppInfo info : adapter.getApps()) {
                packages.add(info.getPackageName());
            }
            EventBus2.getInstance(getApplicationContext()).sendPackageList(packages, 30600);
        }
        // Swaps the result panel for the finish panel in the same layout.
        findViewById(R.id.cpu_cooler_scan_result).setVisibility(View.GONE);
        findViewById(R.id.cpu_cooler_finish).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.cpu_cooler_finish_text)).setText(getString(R.string.cpu_cooler_cooled, packages.size()));
    }
}
