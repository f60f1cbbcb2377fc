package ph

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/** Shows both icons of a toggle button while their cross-fade runs. */
class ToggleAnimatorListener(private val button: ViewGroup) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        for (index in 0 until button.childCount) {
            button.getChildAt(index).visibility = View.VISIBLE
        }
    }
}
