/*
 * A view binding for the notification test screen: it inflates the layout and holds typed
 * references to its root LinearLayout and nine buttons. The buttons fall into two rows of
 * triggers, scene pushes and rotating auto pushes, matching the two push types. Inflation always
 * goes through bind, which looks each button up by id once, so callers reach views through fields
 * instead of repeated lookups.
 */
package com.galbelix.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbelix.notification.R;

/**
 * View binding of layout notification_send_activity.
 */
public final class NotificationSendActivityBinding implements ViewBinding {

    /**
     * The layout's root, handed out by getRoot; the cast in bind means the root element must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button sceneCharge;
    @NonNull
    public final Button sceneHotCpu;
    @NonNull
    public final Button sceneLockscreen;
    @NonNull
    public final Button sceneLowPower;
    @NonNull
    public final Button sceneUninstall;
    @NonNull
    public final Button autoBattery;
    @NonNull
    public final Button autoBoost;
    @NonNull
    public final Button autoClean;
    @NonNull
    public final Button autoCpu;

    /**
     * Private, so instances come only from inflate or bind, which resolve every view first.
     */
    private NotificationSendActivityBinding(@NonNull LinearLayout rootView, @NonNull Button sceneCharge, @NonNull Button sceneHotCpu, @NonNull Button sceneLockscreen, @NonNull Button sceneLowPower, @NonNull Button sceneUninstall, @NonNull Button autoBattery, @NonNull Button autoBoost, @NonNull Button autoClean, @NonNull Button autoCpu) {
        this.rootView = rootView;
        this.sceneCharge = sceneCharge;
        this.sceneHotCpu = sceneHotCpu;
        this.sceneLockscreen = sceneLockscreen;
        this.sceneLowPower = sceneLowPower;
        this.sceneUninstall = sceneUninstall;
        this.autoBattery = autoBattery;
        this.autoBoost = autoBoost;
        this.autoClean = autoClean;
        this.autoCpu = autoCpu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSendActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSendActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view below if asked. A parent is still
        // passed so that the root's layout params are built for that parent.
        View root = inflater.inflate(R.layout.notification_send_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSendActivityBinding bind(@NonNull View rootView) {
        // Each findViewById runs once, here. The casts fix the view types the layout must use for
        // these ids.
        return new NotificationSendActivityBinding((LinearLayout) rootView,
                (Button) rootView.findViewById(R.id.scene_charge),
                (Button) rootView.findViewById(R.id.scene_hot_cpu),
                (Button) rootView.findViewById(R.id.scene_lockscreen),
                (Button) rootView.findViewById(R.id.scene_low_power),
                (Button) rootView.findViewById(R.id.scene_uninstall),
                (Button) rootView.findViewById(R.id.auto_battery),
                (Button) rootView.findViewById(R.id.auto_boost),
                (Button) rootView.findViewById(R.id.auto_clean),
                (Button) rootView.findViewById(R.id.auto_cpu));
    }
}
