/*
 * Hides the handler's zoom-button layout when a fade-out animation ends, unless that animation was
 * cancelled first.
 */
package com.torlanix.product.productplus

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Once the zoom buttons have faded out they stop taking touches. */
class FadeOutListener(private val handler: TorlanixWebActivity.ScaleControlHandler) : AnimatorListenerAdapter() {

    private var canceled = false

    override fun onAnimationCancel(animation: Animator) {
        // A cancelled animator still calls onAnimationEnd; this flag, never cleared, keeps that
        // end from hiding anything.
        canceled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!canceled) {
            handler.scaleLayout?.visibility = View.INVISIBLE
        }
    }
}
