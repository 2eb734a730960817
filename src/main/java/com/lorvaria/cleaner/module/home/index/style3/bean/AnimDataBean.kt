/*
 * Carries a score transition's start value, end value and accompanying message text.
 */
package com.lorvaria.cleaner.module.home.index.style3.bean

import androidx.annotation.Keep

@Keep
class AnimDataBean(var currentScore: Int, var nextScore: Int, var content: String) {
}
