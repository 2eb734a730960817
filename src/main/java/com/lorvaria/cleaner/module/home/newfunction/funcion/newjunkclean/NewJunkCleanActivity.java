/*
 * Runs three stages on one screen. The three layouts are stacked in one FrameLayout, and only
 * visibility changes which one is seen. onCreate starts the spinner and asks CleanEngine for the
 * junk size. onScanFinished stops the spinner, builds a row for each kind with finds and shows the
 * total. The Clean button calls cleanJunk, whose callback shows the result. mDestroyed stops
 * engine callbacks that arrive after onDestroy from touching the views.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.databinding.ViewJunkCleanResultLayoutBinding;
import com.lorvaria.cleaner.databinding.ViewJunkScanFinishLayoutBinding;
import com.lorvaria.cleaner.databinding.ViewRotatingLayoutBinding;
import com.quavafen.base_clean.core.CleanEngine;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import unnamed.FileSizeFormatter;

/**
 * The junk clean screen the home page opens. The clean engine walks the junk folders while the
 * rotating view turns; the kinds of junk found are then listed with their sizes and the total,
 * Clean deletes them and the result view shows what was freed.
 */
public class NewJunkCleanActivity extends BaseActivity {

    /** The kinds of junk the clean engine sorts its finds into, with their names. */
    private static final String[] JUNK_TYPES = {"APP_CACHE", "APP_CACHE_FILES", "LOG", "APK", "SCREENSHOT", "AD"};
    /**
     * Kept in step with JUNK_TYPES: entry i names JUNK_TYPES[i], so a new kind must be added to
     * both arrays at the same position.
     */
    private static final int[] JUNK_TYPE_NAMES = {R.string.junk_clean_type_app_cache, R.string.junk_clean_type_app_cache_files,
            R.string.junk_clean_type_log, R.string.junk_clean_type_apk, R.string.junk_clean_type_screenshot, R.string.junk_clean_type_ad};

    private ViewRotatingLayoutBinding mRotatingBinding;
    private ViewJunkScanFinishLayoutBinding mFinishBinding;
    private ViewJunkCleanResultLayoutBinding mResultBinding;
    private long mJunkSize;
    private boolean mDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        LayoutInflater inflater = getLayoutInflater();
        // attachToParent true adds each layout to content, and later ones lie over earlier ones.
        // That is why showScanning hides the two upper layouts.
        mRotatingBinding = ViewRotatingLayoutBinding.inflate(inflater, content, true);
        mFinishBinding = ViewJunkScanFinishLayoutBinding.inflate(inflater, content, true);
        mResultBinding = ViewJunkCleanResultLayoutBinding.inflate(inflater, content, true);
        setContentView(content);

        mFinishBinding.rvCleanContentFinished.setLayoutManager(new LinearLayoutManager(this));
        mFinishBinding.btnClean.setOnClickListener(v -> startClean());
        showScanning();
        // The Kotlin callback must return Unit.INSTANCE when written as a Java lambda. It calls
        // onScanFinished without reading finish.
        CleanEngine.instance.getScanJunkSize(getApplicationContext(), (size, finish) -> {
            onScanFinished(size);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onDestroy() {
        // Set first, so callbacks from the engine return early from now on.
        mDestroyed = true;
        mRotatingBinding.rotatingView.clearAnimation();
        super.onDestroy();
    }

    private void showScanning() {
        mFinishBinding.getRoot().setVisibility(View.GONE);
        mResultBinding.getRoot().setVisibility(View.GONE);
        // Turns around its own centre, at 0.5 of its width and height. It makes a full turn every
        // 1200 ms, at a linear pace, and repeats until cleared.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1200);
        mRotatingBinding.rotatingView.startAnimation(rotate);
    }

    /** Lists each kind of junk found with its size, and the total. */
    private void onScanFinished(long size) {
        if (mDestroyed) {
            return;
        }
        mJunkSize = size;
        mRotatingBinding.rotatingView.clearAnimation();
        mRotatingBinding.getRoot().setVisibility(View.GONE);
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < JUNK_TYPES.length; i++) {
            // Kinds with nothing found get no row.
            int count = CleanEngine.instance.getJunkByType(JUNK_TYPES[i]).size();
            if (count > 0) {
                Pair<String, String> typeSize = CleanEngine.instance.getJunkSizeByType(JUNK_TYPES[i]);
                // Example: three log finds with a size pair of 1.2 and MB give the log name
                // followed by (3), and the size 1.2 MB.
                rows.add(new String[]{getString(JUNK_TYPE_NAMES[i]) + " (" + count + ")",
                        typeSize.getFirst() + " " + typeSize.getSecond()});
            }
        }
        // The total's number and its unit go into separate views.
        Pair<String, String> total = FileSizeFormatter.formatSize(size);
        mFinishBinding.junkCleanCacheCountFinished.setText(total.getFirst());
        mFinishBinding.tvUnit.setText(total.getSecond());
        mFinishBinding.rvCleanContentFinished.setAdapter(new JunkTypeAdapter(rows));
        mFinishBinding.getRoot().setVisibility(View.VISIBLE);
    }

    private void startClean() {
        // Disabled so a second tap cannot start another clean. It is never enabled again, since
        // the panel is hidden when the result shows.
        mFinishBinding.btnClean.setEnabled(false);
        CleanEngine.instance.cleanJunk(done -> {
            showResult();
            return Unit.INSTANCE;
        });
    }

    private void showResult() {
        if (mDestroyed) {
            return;
        }
        mFinishBinding.getRoot().setVisibility(View.GONE);
        // Shows the size the scan reported, kept in mJunkSize, not a figure from cleanJunk.
        Pair<String, String> freed = FileSizeFormatter.formatSize(mJunkSize);
        mResultBinding.tvCleanComplete.setText(R.string.junk_clean_complete);
        mResultBinding.tvJunkCleanTip.setText(getString(R.string.junk_clean_freed, freed.getFirst() + " " + freed.getSecond()));
        mResultBinding.getRoot().setVisibility(View.VISIBLE);
    }

    /** A row per kind of junk: its name and count, and its size. */
    private static class JunkTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String[]> rows;

        JunkTypeAdapter(List<String[]> rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform's two-line row: text1 holds the name and count, text2 the size.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(rows.get(position)[0]);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(rows.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
