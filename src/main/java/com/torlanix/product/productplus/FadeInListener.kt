package com.torlanix.product.productplus

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Once the zoom buttons have faded in, they are told to fade out again after a while. */
class FadeInListener(private val handler: TorlanixWebActivity.ScaleControlHandler) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        handler.scaleLayout?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        handler.sendEmptyMessage(0)
    }
}
