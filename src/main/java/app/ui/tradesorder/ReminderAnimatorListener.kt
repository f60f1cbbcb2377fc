/*
 * Animator listener that, once an animation ends, hides the expanded card, clears the controller's
 * animating flag and then runs the supplied callback; start, cancel and repeat events do nothing.
 */
package app.ui.tradesorder

import android.animation.Animator
import android.view.View
import com.torlanix.px.tradesorder.TradesOrderReminderController

class ReminderAnimatorListener(
    private val controller: TradesOrderReminderController,
    private val callback: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        controller.binding.expandedCard.visibility = View.GONE
        controller.isAnimating = false
        callback()
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
