// Stand-in for the scene ad SDK's logout hook: the interface its callers implement.
package com.obraren.sceneadsdk.adcore.logout;

/**
 * Run by the ad SDK before the user logs out.
 */
public interface IBeforeLogoutHint {
    void run();
}
