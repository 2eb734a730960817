/*
 * Builds a two-tab app manager screen. The layout comes from view binding. The action bar gets its
 * title and a back button that finishes the activity. A pager adapter supplies one AppListFragment
 * per tab. The tab count and the titles both come from the titles array, and the page position
 * decides which list a fragment shows, so the array order and the position check in getItem must
 * stay in step.
 */
package com.lorvaria.cleaner.module.home.appmanager;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.databinding.ActivityAppmanageBinding;

/** 应用管理：用户应用、系统应用两个页签，各列出装在手机上的应用 */
public class AppManageActivity extends BaseActivity {

    private ActivityAppmanageBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAppmanageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        ((TextView) mBinding.mainActionbar.findViewById(R.id.tool_actionbar_title)).setText(R.string.main_tool_app_manager);
        mBinding.mainActionbar.findViewById(R.id.tool_actionbar_back).setOnClickListener(v -> finish());

        final String[] titles = {getString(R.string.app_manage_tab_user), getString(R.string.app_manage_tab_system)};
        mBinding.mainFragmentContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 1, the second title, asks for the system-app list; position 0 gets the
                // user-app list.
                return AppListFragment.newInstance(position == 1);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mBinding.mainTabbar.setViewPager(mBinding.mainFragmentContainer);
    }
}
