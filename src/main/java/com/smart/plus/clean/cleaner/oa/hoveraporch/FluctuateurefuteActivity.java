package com.smart.plus.clean.cleaner.oa.hoveraporch;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import top.core.kidney.ProxyFactory;

import unnamed.MissingViewMessages;

public class FluctuateurefuteActivity extends FragmentActivity {
    // Every lifecycle callback of this activity is forwarded to this proxy.
    private final IActivityLifecycle proxy = ProxyFactory.getProxy(MissingViewMessages.get(""));

    public FluctuateurefuteActivity() {
        proxy.setActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        this.proxy.finish();
    }

    @Override
    public Resources getResources() {
        return this.proxy.getResources(super.getResources());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.proxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.proxy.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        if (this.proxy.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.proxy.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.proxy.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.proxy.onDetachedFromWindow();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.proxy.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.proxy.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        this.proxy.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.proxy.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.proxy.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.proxy.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.proxy.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.proxy.onStop();
    }
}
