package com.lorvaria.cleaner.widget

import android.animation.AnimatorListenerAdapter

/** Listener of the app-icon animation of the boosting view. */
class BoostAnimatorListener : AnimatorListenerAdapter()
