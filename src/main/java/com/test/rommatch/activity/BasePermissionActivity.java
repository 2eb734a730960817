/*
 * Waits on at most one open settings page at a time through requestingType and reacts when the
 * user comes back in onResume. A pending accessibility return fires its callback, and a pending
 * permission type is rechecked and reported. Hand mode keeps a queue of ungranted types and opens
 * them one after another, reporting progress as a percentage. Single mode opens one page and may
 * end the process on return. Pages that cannot be opened are skipped rather than awaited, so the
 * flow always moves on.
 */
package com.test.rommatch.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityChecker;
import unnamed.PermissionChecker2;
import unnamed.PermissionListProvider;
import unnamed.VideoPlayerController;

/**
 * 权限修复页的基类：把用户送到各项权限的系统设置页，回到本页时重新检查并通过
 * {@link #updatePermissionEvent(int, int)} 报告结果。
 * <ul>
 * <li>{@link #startAutoRequest()}：自动修复要先开启本应用的无障碍服务，打开无障碍设置页，回来时把开启结果交给
 * {@link #onAccessibilityClientCallback}</li>
 * <li>{@link #startHandRequest()}：手动修复，依次打开每一项未授予权限的设置页</li>
 * <li>{@link #startSinglePermission(int, boolean)}：只修复一项</li>
 * </ul>
 * 修复过程的进度和结束报告给 {@link #onFixProcessListener}。
 */
public abstract class BasePermissionActivity extends AppCompatActivity {

    /** 无障碍设置页返回时的事件：服务已开启 / 未开启 */
    public static final int ACCESSIBILITY_EVENT_ENABLED = 1;
    public static final int ACCESSIBILITY_EVENT_DISABLED = 0;

    /**
     * Receives progress percentages and the end of a fix run; when null, nothing is reported.
     */
    protected VideoPlayerController.PlayerListener onFixProcessListener;
    /**
     * Receives the accessibility result after the settings page; when null, that result is not
     * reported.
     */
    protected OnAccessibilityClientCallback onAccessibilityClientCallback;

    /**
     * Ungranted permission types still to open in hand mode, taken from the front.
     */
    private final List<Integer> handQueue = new ArrayList<>();
    /**
     * Queue size when hand mode started, the denominator for progress; at 0 no progress is sent
     * from the loop.
     */
    private int handTotal;
    private boolean handRequesting;
    private boolean autoRequesting;
    /**
     * Permission type whose settings page is open, or -1 when none is awaited; onResume acts only
     * when it is set.
     */
    private int requestingType = -1;
    /**
     * Whether a single-permission run ends the fix process once its page returns.
     */
    private boolean singleSelfStop;

    public void startAutoRequest() {
        // Set before opening the page so the next onResume reports the accessibility state; if no
        // activity handles the intent, the state is reported at once instead.
        autoRequesting = true;
        if (!openPage(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))) {
            autoRequesting = false;
            notifyAccessibility();
        }
    }

    public void startHandRequest() {
        handQueue.clear();
        // Queues only permissions not reported as granted, checked with the same third argument,
        // 1, that onResume uses.
        for (AutoPermission permission : PermissionListProvider.getPermissionList()) {
            if (PermissionChecker2.getPermissionStatus(this, permission.getPermissionType(), 1)
                    != PermissionChecker2.STATUS_GRANTED) {
                handQueue.add(permission.getPermissionType());
            }
        }
        // Fixed now so later progress is measured against the starting count.
        handTotal = handQueue.size();
        handRequesting = true;
        nextHandRequest();
    }

    public void startSinglePermission(int permissionType, boolean selfStop) {
        // Turns off hand mode so onResume will not continue a queue, and drops any leftover queue.
        handRequesting = false;
        handQueue.clear();
        singleSelfStop = selfStop;
        // If the page cannot open, requestingType is not set, so no result or completion is
        // reported for this type.
        requestPermissionPage(permissionType);
    }

    /**
     * 一项权限的设置页返回后调用，status 为 {@link PermissionChecker2#getPermissionStatus} 的结果
     */
    public void updatePermissionEvent(int permission, int status) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoRequesting) {
            // Cleared first so a later resume does not report the accessibility state again.
            autoRequesting = false;
            notifyAccessibility();
        }
        if (requestingType != -1) {
            // Copied and cleared before reporting, because nextHandRequest may set a new type that
            // clearing afterwards would wipe out.
            int type = requestingType;
            requestingType = -1;
            updatePermissionEvent(type, PermissionChecker2.getPermissionStatus(this, type, 1));
            // Hand mode moves on to the next queued page; a single run ends only when selfStop was
            // requested.
            if (handRequesting) {
                nextHandRequest();
            } else if (singleSelfStop) {
                finishFixProcess();
            }
        }
    }

    private void nextHandRequest() {
        while (!handQueue.isEmpty()) {
            int type = handQueue.remove(0);
            if (onFixProcessListener != null && handTotal > 0) {
                // Counts pages already opened: with 4 queued, the first page reports (4-3-1)*100/4
                // = 0, the fourth reports 75, and completion sends 100.
                onFixProcessListener.onProgress((handTotal - handQueue.size() - 1) * 100 / handTotal);
            }
            // Stops at the first page that opens and waits for onResume; types whose page cannot
            // be opened are skipped with no result reported.
            if (requestPermissionPage(type)) {
                return;
            }
        }
        // Reached when the queue runs out, including when nothing was ungranted at the start, so
        // the run still completes.
        handRequesting = false;
        finishFixProcess();
    }

    private boolean requestPermissionPage(int permissionType) {
        if (openPage(settingsIntent(this, permissionType))) {
            // Set only after startActivity succeeded, so onResume never waits on a page that did
            // not open.
            requestingType = permissionType;
            return true;
        }
        return false;
    }

    private void finishFixProcess() {
        // Sends 100, then a stopped state, then completion, in that order; without a listener the
        // run ends silently.
        if (onFixProcessListener != null) {
            onFixProcessListener.onProgress(100);
            onFixProcessListener.onPlayingChanged(false);
            onFixProcessListener.onCompleted();
        }
    }

    private void notifyAccessibility() {
        if (onAccessibilityClientCallback != null) {
            // Reads the live accessibility state rather than assuming the user's choice, so
            // leaving the page unchanged reports DISABLED.
            onAccessibilityClientCallback.onAccessibilityEvent(AccessibilityChecker.isAccessibilityEnabled(this)
                    ? ACCESSIBILITY_EVENT_ENABLED : ACCESSIBILITY_EVENT_DISABLED);
        }
    }

    private boolean openPage(Intent intent) {
        try {
            // Only ActivityNotFoundException is caught; the false return makes callers skip the
            // page.
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 一项权限的系统设置页 */
    public static Intent settingsIntent(Context context, int permissionType) {
        // The package URI points the overlay and app details pages at this app.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        switch (permissionType) {
            case AutoPermission.TYPE_FLOAT_WINDOW:
                // The overlay page needs API 23; older devices fall through to the app details
                // page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                }
                break;
            case AutoPermission.TYPE_NOTIFICATION:
                // From API 26 the notification page takes the package as an extra; older versions
                // fall through to app details.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                }
                break;
            case AutoPermission.TYPE_USAGE_ACCESS:
                // Opened without a package, unlike the other cases.
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            default:
                break;
        }
        // Every other type, including TYPE_STORAGE, and the cases on older APIs land on this app's
        // details page.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }

    /**
     * Receives ACCESSIBILITY_EVENT_ENABLED or ACCESSIBILITY_EVENT_DISABLED after the accessibility
     * settings page.
     */
    public interface OnAccessibilityClientCallback {
        void onAccessibilityEvent(int eventType);
    }
}
