/*
 * Holds the view tree of the CPU-cooling screen. createView inflates the layout, looks up the
 * child views once, and exposes them through getters and show/hide helpers for the caller to fill
 * in. Every field stays null until createView has run, so the getters return null if called
 * earlier.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvaria.base.view.CommonActionBar;
import com.lorvaria.base.view.CommonCleanButton;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.CleanerScaningView;

public class CpuCoolerView implements ViewLifecycle {
    private View rootView;
    private CommonActionBar actionBar;
    private TextView cpuTempView;
    private TextView cpuStatusDesc;
    private CleanerScaningView scanView;
    private CommonCleanButton cooldownButton;
    private ListView listView;
    private View goodConditionLayout;

    @Override
    public View createView(LayoutInflater inflater, int resId) {
        // The layout is inflated without a parent, so the root's own layout attributes only apply
        // once the caller attaches the returned view.
        rootView = inflater.inflate(resId, null);
        bindViews();
        return rootView;
    }

    @Override
    public void destroy() {

    }
    private void bindViews() {
        actionBar = rootView.findViewById(R.id.main_actionbar);
        cpuTempView = rootView.findViewById(R.id.cpu_temp);
        cpuStatusDesc = rootView.findViewById(R.id.cpu_status_desc);
        scanView = rootView.findViewById(R.id.scan_view);
        goodConditionLayout = rootView.findViewById(R.id.good_condition_layout);
        // Unlike the other views, the list's id comes from the base module's R class.
        listView = rootView.findViewById(com.lorvaria.base.R.id.listview);
        cooldownButton = rootView.findViewById(R.id.cooldown_button);
        // The button title is set once, at bind time; callers change it through getCooldownButton.
        cooldownButton.setButtonTitle(R.string.cpu_cooler_cool_down);
    }

    public CommonActionBar getActionBar() {
        return actionBar;
    }

    public TextView getCpuStatusDesc() {
        return cpuStatusDesc;
    }

    public TextView getCpuTempView() {
        return cpuTempView;
    }

    public CommonCleanButton getCooldownButton() {
        return cooldownButton;
    }

    public ListView getListView() {
        return listView;
    }

    public CleanerScaningView getScanView() {
        return scanView;
    }

    /**
     * The null checks make these helpers do nothing before createView has run, or when the layout
     * lacks the view.
     */
    public void hideGoodCondition() {
        if (goodConditionLayout != null) {
            goodConditionLayout.setVisibility(View.GONE);
        }
    }

    public void hideListView() {
        if(listView!=null) {
            listView.setVisibility(View.GONE);
        }
    }

    public void showGoodCondition() {
        if (goodConditionLayout != null) {
            goodConditionLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showListView() {
        if(listView!=null) {
            listView.setVisibility(View.VISIBLE);
        }
    }

}
