/*
 * Lets the ad SDK pull, on demand, the values it attaches to requests: SDK version, network mode,
 * product id, channels, device ids and start source. It can also report named events with JSON
 * properties.
 */
package com.obraren.sceneadsdk.base.services;

import org.json.JSONObject;

/**
 * The ad SDK's module service: its settings and the device and channel facts its requests carry.
 */
public interface IModuleSceneAdService {

    boolean hasCsjUroiSdkInit();

    int getSDKVersionCode();

    String getSDKVersionName();

    void trackEvent(String eventName, JSONObject properties);

    boolean isDisableAndroidId();

    String getMidInfoDeviceId();

    int getNetMode();

    String getPrdId();

    String getActivityChannel();

    String getCurChannel();

    int getAppPversionCode();

    String getOaId();

    String getStartFrom();

    String getCdId();
}
