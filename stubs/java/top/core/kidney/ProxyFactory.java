// Stand-in for the top.core.kidney SDK (not served): hands each activity shell a plain lifecycle proxy that gives the activity an empty page and records the callbacks it gets.
package top.core.kidney;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.component.IActivityLifecycle;

import java.util.ArrayList;
import java.util.List;

public class ProxyFactory {

    public static IActivityLifecycle getProxy(String name) {
        return new PlainProxy(name);
    }

    /** Keeps the activity and the names of the callbacks it got, in order. */
    public static class PlainProxy implements IActivityLifecycle {
        public final String name;
        public final List<String> calls = new ArrayList<>();
        public Activity activity;

        PlainProxy(String name) {
            this.name = name;
        }

        @Override
        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void finish() {
            calls.add("finish");
        }

        @Override
        public Resources getResources(Resources resources) {
            return resources;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("onActivityResult");
        }

        @Override
        public void onAttachedToWindow() {
            calls.add("onAttachedToWindow");
        }

        @Override
        public boolean onBackPressed() {
            calls.add("onBackPressed");
            return false;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            calls.add("onCreate");
            activity.setContentView(new FrameLayout(activity));
        }

        @Override
        public void onDestroy() {
            calls.add("onDestroy");
        }

        @Override
        public void onDetachedFromWindow() {
            calls.add("onDetachedFromWindow");
        }

        @Override
        public void onNewIntent(Intent intent) {
            calls.add("onNewIntent");
        }

        @Override
        public void onPause() {
            calls.add("onPause");
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            calls.add("onRequestPermissionsResult");
        }

        @Override
        public void onRestart() {
            calls.add("onRestart");
        }

        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
            calls.add("onRestoreInstanceState");
        }

        @Override
        public void onResume() {
            calls.add("onResume");
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            calls.add("onSaveInstanceState");
        }

        @Override
        public void onStart() {
            calls.add("onStart");
        }

        @Override
        public void onStop() {
            calls.add("onStop");
        }
    }
}
