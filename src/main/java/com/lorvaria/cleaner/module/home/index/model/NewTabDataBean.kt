/*
 * Describes one tab: its icons for the selected and unselected states, title, position index,
 * type, target url, audit flag and an optional home style.
 */
package com.lorvaria.cleaner.module.home.index.model

import androidx.annotation.Keep

import unnamed.StringDecoder

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class NewTabDataBean(
    val clientFakeId: Int,
    val audit: Boolean,
    val iconSelected: String,
    val iconUnSelect: String,
    val id: Int,
    val index: Int,
    val title: String,
    val type: Int,
    val url: String,
    val homeStyle: String? = StringDecoder.decode("")
)
