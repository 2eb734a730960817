/*
 * Screen of buttons that each hand this activity to one method of the notification provider
 * obtained from RouterProvider. The scene buttons call the same provider methods that the
 * receivers call on power connect, low battery, unlock and package removal, plus updateProgress
 * with 80. The auto buttons call sendNotification with one of four type strings. initData does
 * nothing, and all the wiring happens in initView.
 */
package com.galbelix.notification.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.galbelix.notification.databinding.NotificationSendActivityBinding;
import com.obraren.tool.base.activity.AbstractActivity;

import org.jetbrains.annotations.NotNull;

import unnamed.RouterProvider;

public class SendNotificationActivity extends AbstractActivity<NotificationSendActivityBinding> {

    /**
     * Activity
     */
    private SendNotificationActivity activity;

    /**
     * Static entry point that builds an explicit intent for this class and starts it from the
     * given context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SendNotificationActivity.class));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The lambdas below read this field when a button is tapped, not when they are created, so
        // it only has to be set before the first click.
        activity = this;

        binding.sceneCharge.setOnClickListener(v -> RouterProvider.getInstance().getNotificationProvider().dismissNotification(activity));
        binding.sceneHotCpu.setOnClickListener(v -> RouterProvider.getInstance().getNotificationProvider().updateProgress(activity, 80f));
        binding.sceneLockscreen.setOnClickListener(v -> RouterProvider.getInstance().getNotificationProvider().openNotificationSettings(activity));
        binding.sceneLowPower.setOnClickListener(v -> RouterProvider.getInstance().getNotificationProvider().initNotificationChannel(activity));
        binding.sceneUninstall.setOnClickListener(v -> RouterProvider.getInstance().getNotificationProvider().checkNotificationPermission(activity));

        // Each auto button passes a fixed type key: BATTERY, BOOST, CLEAN or CPU.
        binding.autoBattery.setOnClickListener(v -> RouterProvider.getInstance().getNotificationProvider().sendNotification(activity, "BATTERY"));
        binding.autoBoost.setOnClickListener(v -> RouterProvider.getInstance().getNotificationProvider().sendNotification(activity, "BOOST"));
        binding.autoClean.setOnClickListener(v -> RouterProvider.getInstance().getNotificationProvider().sendNotification(activity, "CLEAN"));
        binding.autoCpu.setOnClickListener(v -> RouterProvider.getInstance().getNotificationProvider().sendNotification(activity, "CPU"));
    }

    @Override
    public NotificationSendActivityBinding getBinding(@NonNull @NotNull LayoutInflater inflater) {
        // Inflates the layout binding whose buttons initView wires up.
        return NotificationSendActivityBinding.inflate(inflater);
    }
}
