package animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** A short pause (150 ms) before a small change shows, so quick edits do not flicker. */
fun animator(): ValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(150)

/** Plays this animator and applies [change] when it ends. */
fun ValueAnimator.play(change: () -> Unit) {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            change()
        }
    })
    start()
}
