/*
 * Checks the storage permission, then scans external storage on one background thread and posts
 * the folder groups back to the main thread. There it shows either the empty message or the grid
 * with a ShortVideoAdapter. The activity is the adapter's SelectionListener, so every choice
 * updates the clean button and the select-all icon. Cleaning deletes the chosen files, tells the
 * adapter which ones went, and replaces the list with a result panel. onDestroy stops the scan
 * thread, pending posts and the thumbnail loading.
 */
package com.lorvaria.cleaner.module.home.shortvideo;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.databinding.LayoutShortVideoActionbarBinding;
import com.lorvaria.cleaner.databinding.LayoutShortVideoCleanResultBinding;
import com.lorvaria.cleaner.utils.PermissionUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.Unit;
import unnamed.FileSizeFormatter;

/**
 * 短视频清理：扫描手机存储里的视频，按所在文件夹列出，选中的删除后显示清理结果
 */
public class ShortVideoCleanActivity extends BaseActivity implements ShortVideoAdapter.SelectionListener {

    /**
     * Runs the scan off the main thread and is shut down in onDestroy.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LayoutShortVideoActionbarBinding mActionbar;
    private ShortVideoAdapter mAdapter;
    private TextView mCleanButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_clean);
        mActionbar = LayoutShortVideoActionbarBinding.bind(findViewById(R.id.short_video_actionbar));
        mActionbar.cleanTvMid.setText(R.string.main_tool_short_video);
        mActionbar.cleanIvBack.setOnClickListener(v -> finish());
        // mAdapter is null until a scan that found videos has been shown, so the tap does nothing
        // before then.
        mActionbar.cleanLayoutSelectAll.setOnClickListener(v -> {
            if (mAdapter != null) {
                mAdapter.toggleAll();
            }
        });
        mCleanButton = findViewById(R.id.short_video_clean_button);
        mCleanButton.setOnClickListener(v -> clean());
        // The scan starts only from the callback given to the permission check.
        PermissionUtils.Companion.getInstance().checkPermission(this, () -> {
            scan();
            return Unit.INSTANCE;
        });
    }

    private void scan() {
        // The root is read on the main thread, and the whole tree under it is walked in the
        // background.
        final File root = Environment.getExternalStorageDirectory();
        mExecutor.execute(() -> {
            List<ShortVideoScanner.Group> groups = ShortVideoScanner.scan(root);
            mHandler.post(() -> showScanResult(groups));
        });
    }

    private void showScanResult(List<ShortVideoScanner.Group> groups) {
        // The scan may end after the user has left; then nothing is shown.
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.short_video_scanning).setVisibility(View.GONE);
        // With no groups the adapter is never made and mAdapter stays null.
        if (groups.isEmpty()) {
            findViewById(R.id.short_video_scan_complete).setVisibility(View.VISIBLE);
            return;
        }
        mAdapter = new ShortVideoAdapter(groups, this);
        RecyclerView list = findViewById(R.id.short_video_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, ShortVideoAdapter.SPAN);
        // The span lookup comes from the adapter, so titles and the foot span all SPAN columns.
        layoutManager.setSpanSizeLookup(mAdapter.spanSizeLookup());
        list.setLayoutManager(layoutManager);
        list.setAdapter(mAdapter);
        findViewById(R.id.short_video_list_layout).setVisibility(View.VISIBLE);
        // Puts the button and icon into the nothing-chosen state, since creating the adapter
        // reports nothing.
        onSelectionChanged(0, 0);
    }

    @Override
    public void onSelectionChanged(int count, long size) {
        // Example: 2 chosen files totalling some bytes enable the button with the formatted size,
        // while 0 files disable it and show the plain text.
        mCleanButton.setEnabled(count > 0);
        mCleanButton.setText(count > 0
                ? getString(R.string.short_video_clean_size, FileSizeFormatter.instance.format(size))
                : getString(R.string.short_video_clean));
        // The null check covers calls made before an adapter exists.
        mActionbar.cleanIvSelect.setImageResource(mAdapter != null && mAdapter.isAllSelected()
                ? R.drawable.short_video_selected : R.drawable.short_video_unselected);
    }

    /** Deletes the chosen videos and shows how much was freed. */
    private void clean() {
        Set<File> deleted = new HashSet<>();
        long freed = 0;
        for (File video : mAdapter.getSelected()) {
            // The length is read before deleting, because a deleted file no longer has one to
            // read.
            long size = video.length();
            // Only files whose delete succeeds count. Their size goes into freed and they leave
            // the list, while files that fail stay listed and chosen.
            if (video.delete()) {
                deleted.add(video);
                freed += size;
            }
        }
        // remove reports back through onSelectionChanged, so the button state is refreshed before
        // the result panel covers the list.
        mAdapter.remove(deleted);
        showCleanResult(deleted.size(), freed);
    }

    private void showCleanResult(int count, long freed) {
        findViewById(R.id.short_video_list_layout).setVisibility(View.GONE);
        mActionbar.cleanLayoutSelectAll.setVisibility(View.GONE);
        LayoutShortVideoCleanResultBinding result = LayoutShortVideoCleanResultBinding.bind(findViewById(R.id.short_video_clean_result));
        // The first part of the formatted size goes to the number text and the second to the unit
        // text.
        Pair<String, String> size = FileSizeFormatter.formatSize(freed);
        result.tvCleanNumber.setText(size.getFirst());
        result.tvCleanUnit.setText(size.getSecond());
        result.tvCleanTip.setText(R.string.short_video_clean_done);
        // The count is the number of files actually deleted, which can be below the number chosen.
        result.tvCleanRecent.setText(String.valueOf(count));
        result.btnClose.setOnClickListener(v -> finish());
        result.getRoot().setVisibility(View.VISIBLE);
        result.viewCompleteLogo.startAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan thread and drops a result already posted, so showScanResult does not run
        // on a destroyed page.
        mExecutor.shutdownNow();
        mHandler.removeCallbacksAndMessages(null);
        if (mAdapter != null) {
            mAdapter.release();
        }
    }
}
