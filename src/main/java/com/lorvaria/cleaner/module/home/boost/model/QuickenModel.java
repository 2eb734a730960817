/*
 * Holds the boost page's app list as LiveData and fills it in one of two ways. The one-argument
 * constructor registers a main-thread handler for message 30102 and starts EventBus2; the first
 * non-null answer removes that handler and publishes the list. The two-argument constructor
 * publishes the chosen list at once. Either way, setApps hands the list to the bus through
 * setBoostList before observers see it, and onCleared removes the handler.
 */
package com.lorvaria.cleaner.module.home.boost.model;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.List;

import unnamed.EventBus2;

/**
 * 加速页的应用列表：正在运行的应用（EventBus2 查得，消息 30102），或用户已选的应用
 */
public class QuickenModel extends AndroidViewModel {

    private final MutableLiveData<List<BoostAppInfo>> appList = new MutableLiveData<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(@NonNull Message msg) {
            // The cast assumes the bus sends a List of BoostAppInfo and throws otherwise.
            if (msg.what == 30102 && msg.obj != null) {
                EventBus2.getInstance(getApplication()).removeHandler(30102, this);
                setApps((List<BoostAppInfo>) msg.obj);
            }
        }
    };

    /** Looks up the running apps. */
    public QuickenModel(@NonNull Application application) {
        super(application);
        EventBus2 bus = EventBus2.getInstance(application);
        bus.addHandler(30102, handler);
        bus.start();
    }

    /** The apps the user chose on the list page. */
    public QuickenModel(@NonNull Application application, @NonNull List<BoostAppInfo> chosen) {
        super(application);
        setApps(chosen);
    }

    private void setApps(List<BoostAppInfo> apps) {
        EventBus2.getInstance(getApplication()).setBoostList(apps);
        // setValue needs the main thread, which holds for the handler's looper and for a
        // constructor called there.
        appList.setValue(apps);
    }

    public MutableLiveData<List<BoostAppInfo>> getAppList() {
        return appList;
    }

    @Override
    protected void onCleared() {
        EventBus2.getInstance(getApplication()).removeHandler(30102, handler);
    }
}
