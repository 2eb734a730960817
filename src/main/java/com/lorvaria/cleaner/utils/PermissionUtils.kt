/*
 * Runs a callback once storage-write permission is held. If it is already granted, the callback
 * runs at once. Otherwise a headless RequestFragment is added to the activity, requests the
 * missing permissions, and runs the callback only when all of them are granted. A denial runs
 * nothing; the fragment just removes itself.
 */
package com.lorvaria.cleaner.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runs a job that reads the phone's storage once its permission is granted, asking for it first
 * when it is missing.
 */
class PermissionUtils private constructor() {

    fun checkPermission(activity: FragmentActivity, onGranted: () -> Unit) {
        val missing = PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        val fragment = RequestFragment()
        fragment.onGranted = onGranted
        // commitNow attaches the fragment synchronously, because requestPermissions on the next
        // line needs an attached fragment.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
    }

    /** Receives the answer to the permission request for the activity it is added to. */
    class RequestFragment : Fragment() {
        /**
         * This is held only in memory. A fragment that the system recreates has it null, so a
         * later grant runs nothing.
         */
        var onGranted: (() -> Unit)? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            // An empty result array, as with a cancelled request, counts as denied.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (granted) onGranted?.invoke()
        }
    }

    companion object {
        private const val TAG = "PermissionUtils"
        private const val REQUEST_CODE = 0x51
        private val PERMISSIONS = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        private val INSTANCE = PermissionUtils()

        fun getInstance(): PermissionUtils = INSTANCE
    }
}
