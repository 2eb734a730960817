/*
 * Forwards the scan-finish screen's close and finish events to a StormVirusView.
 */
package com.lorvaria.cleaner.module.home.virus.view

import com.lorvaria.cleaner.base.CleanerApplication
import unnamed.AppSettings
import unnamed.ScanFinishCallbacks

class StormVirusViewAnimCallback(val view: StormVirusView) : ScanFinishCallbacks.Listener {

    override fun onShow() {

    }

    override fun onClose() {
        view.handleClose()
    }

    override fun onFinish() {
        // With the setting off, onEnd fires at once and the end message follows 1000 ms later.
        if (AppSettings.isFeatureEnabled(CleanerApplication.getInstance())) {
            view.continueFlow()
        } else {
            view.mHandler.sendEmptyMessageDelayed(view.endMessageWhat, 1000)
            view.mListener?.onEnd()
        }
    }
}
