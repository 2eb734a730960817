package com.smart.plus.clean.cleaner.oa.dissipatermonopoly;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import top.core.kidney.ProxyProvider;

import unnamed.MissingViewMessages;

/**
 * Activity shell that forwards its lifecycle callbacks to a proxy.
 */
public class KnobmcomplyActivity extends FragmentActivity {
    private final IActivityLifecycle proxy = ProxyProvider.getProxy(MissingViewMessages.get(""));

    public KnobmcomplyActivity(){
        proxy.setActivity(KnobmcomplyActivity.this);
    }

    @Override

    public void finish() {
        super.finish();
        proxy.finish();
    }

    @Override

    public Resources getResources() {
        return proxy.getResources(super.getResources());
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        proxy.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        if (proxy.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy.onCreate(savedInstanceState);
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        proxy.onDestroy();
    }

    @Override

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        proxy.onDetachedFromWindow();
    }

    @Override

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        proxy.onNewIntent(intent);
    }

    @Override

    public void onPause() {
        super.onPause();
        proxy.onPause();
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override

    public void onRestart() {
        super.onRestart();
        proxy.onRestart();
    }

    @Override

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        proxy.onRestoreInstanceState(savedInstanceState);
    }

    @Override

    public void onResume() {
        super.onResume();
        proxy.onResume();
    }

    @Override

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        proxy.onSaveInstanceState(outState);
    }

    @Override

    public void onStart() {
        super.onStart();
        proxy.onStart();
    }

    @Override

    public void onStop() {
        super.onStop();
        proxy.onStop();
    }
}
