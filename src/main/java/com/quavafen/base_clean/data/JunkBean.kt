package com.quavafen.base_clean.data

/**
 * One piece of junk the clean engine found: its kind (LOG, APK, SCREENSHOT, APP_CACHE, AD ...),
 * name, path, size in bytes and the folder of the app it belongs to.
 */
data class JunkBean(
    val type: String,
    val name: String,
    val path: String,
    val size: Long,
    val pkg: String
)
