/*
 * Passes true to VirusScanActivity.setVirusScanBack once the StormVirusView calls onEnd.
 */
package com.lorvaria.cleaner.module.home.virus

import com.lorvaria.cleaner.module.home.virus.view.StormVirusView

/** When the virus scan's result has ended, the page may be left with back. */
class VirusScanActivityStormListener : StormVirusView.StormListener {
    override fun onEnd() {
        VirusScanActivity.setVirusScanBack(true)
    }
}
