/*
 * Implements the ad SDK's before-logout hint by only logging one decoded message.
 */
package com.lorvaria.cleaner.scenead

import com.obraren.sceneadsdk.adcore.logout.IBeforeLogoutHint

import unnamed.LogHelper
import unnamed.StringDecoder

class BeforeLogoutHint: IBeforeLogoutHint {
    override fun run() {
        LogHelper.log(StringDecoder.decode(""))
    }
}
