package app.ui.tradesorder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torlanix.px.tradesorder.TradesOrderReminderController

/**
 * Marks the reminder as animating while the bar slides back into place, so a click meanwhile
 * does not start another animation.
 */
class CardListResult(
    private val controller: TradesOrderReminderController,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        controller.isAnimating = true
    }

    override fun onAnimationEnd(animation: Animator) {
        controller.isAnimating = false
    }

    override fun onAnimationCancel(animation: Animator) {
        controller.isAnimating = false
    }
}
