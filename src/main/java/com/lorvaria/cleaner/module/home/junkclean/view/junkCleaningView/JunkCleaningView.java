/*
 * Full-screen overlay for the deletion step, holding one centred text view that first shows the
 * scanning message and later the freed size. startCleaning shows the view, tells the listener, and
 * either runs clean at once or leaves it to startOnekeyClean. clean asks the JunkCleanManager
 * singleton to record the size and to persist and clear its results. The mCleaning flag makes
 * clean run once per cycle. finishCleaning ends the cycle, reports completion and opens the result
 * page, and release reports a cancel only while a clean is in progress.
 */
package com.lorvaria.cleaner.module.home.junkclean.view.junkCleaningView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;

import java.util.ArrayList;

import unnamed.BitmapSaver;
import unnamed.CleaningListener;
import unnamed.JunkCleanManager;
import unnamed.StringDecoder;

/**
 * Covers the junk list while the chosen junk is deleted: starts the clean in the junk clean
 * manager, shows the size being freed, and on the end of the clean shows what was freed and goes
 * on to the result page.
 */
public class JunkCleaningView extends FrameLayout {

    private final TextView mSizeView;
    private CleaningListener mCleaningListener;
    private boolean mIsFirstClean;
    private int mOperationAfterCompletion;
    /**
     * The size shown when cleaning ends; either start method sets it.
     */
    private long mCleanSize;
    /**
     * True from clean until finishCleaning. It blocks a second clean and tells release whether to
     * send onCancel.
     */
    private boolean mCleaning;

    public JunkCleaningView(Context context) {
        this(context, null);
    }

    public JunkCleaningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JunkCleaningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSizeView = new TextView(context);
        // 24 sp, the unit setTextSize uses by default.
        mSizeView.setTextSize(24);
        mSizeView.setTextColor(getResources().getColor(R.color.junk_clean_text));
        addView(mSizeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCleaningListener(CleaningListener listener) {
        mCleaningListener = listener;
    }

    public void setIsFirstClean(boolean isFirstClean) {
        mIsFirstClean = isFirstClean;
    }

    public void setOperationAfterCompletion(int operationAfterCompletion) {
        mOperationAfterCompletion = operationAfterCompletion;
    }

    /**
     * Shows the cleaning. With doClean the chosen junk is deleted now (cleanTime is the time of a
     * clean that already ran, 0 for a new one); without, the screen waits for the scan to end and
     * startOnekeyClean.
     */
    public void startCleaning(boolean isOnekeyClean, boolean doClean, ArrayList<String> packages, long cleanSize, long cleanTime) {
        setVisibility(VISIBLE);
        mCleanSize = cleanSize;
        mSizeView.setText(getResources().getString(R.string.junk_clean_scanning));
        if (mCleaningListener != null) {
            mCleaningListener.onStart();
        }
        if (doClean) {
            // A cleanTime of 0 marks a new clean, and only that case is recorded.
            clean(cleanSize, cleanTime == 0);
        }
    }

    /** Deletes what the scan chose, after a one-key scan. */
    public void startOnekeyClean(ArrayList<String> packages, long cleanSize) {
        mCleanSize = cleanSize;
        // Always records the size.
        clean(cleanSize, true);
    }

    private void clean(long cleanSize, boolean record) {
        if (mCleaning) {
            return;
        }
        mCleaning = true;
        JunkCleanManager manager = JunkCleanManager.getInstance(getContext().getApplicationContext());
        if (record) {
            manager.recordCleanResult(cleanSize);
        }
        manager.persistAndClearResults();
    }

    /** The clean has ended: shows the size freed and opens the result page. */
    public void finishCleaning() {
        // Clearing the flag first lets a later clean run again and stops release from sending
        // onCancel.
        mCleaning = false;
        String[] size = BitmapSaver.formatSize(mCleanSize, 1);
        mSizeView.setText(getResources().getString(R.string.junk_clean_freed, size[0] + size[1]));
        if (mCleaningListener != null) {
            mCleaningListener.onComplete();
        }
        ResultPageActivity.start(0, size[0] + size[1], StringDecoder.decode(""));
    }

    public void release() {
        if (mCleaning && mCleaningListener != null) {
            mCleaningListener.onCancel();
        }
        mCleaningListener = null;
    }
}
