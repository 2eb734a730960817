/*
 * Supplies one value from the SDK's server configuration, the city.
 */
package com.obraren.sceneadsdk.base.services;

/**
 * The ad SDK's server configuration.
 */
public interface ISdkConfigService {

    String getCity();
}
