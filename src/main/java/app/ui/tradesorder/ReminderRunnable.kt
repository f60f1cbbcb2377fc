/*
 * Positions or slides the reminder bar according to its integer index. Index 0 pushes the bar down
 * by its own measured height, index 1 does the same and then shows the reminder, and any other
 * index animates the bar back up.
 */
package app.ui.tradesorder

import android.view.animation.DecelerateInterpolator
import com.torlanix.px.tradesorder.TradesOrderReminderController

class ReminderRunnable(
    private val controller: TradesOrderReminderController,
    private val positionIndex: Int
) :
    Runnable {

    override fun run() {
        when (positionIndex) {
            0 -> {
                controller.binding.reminderBar.translationY =
                    controller.binding.reminderBar.measuredHeight.toFloat()
            }
            1 -> {
                controller.binding.reminderBar.translationY =
                    controller.binding.reminderBar.measuredHeight.toFloat()
                controller.show()
            }
            else -> {
                // The bar slides up by its measured height over 150 ms with deceleration, and
                // CardListResult receives the animation callbacks. For example, a 120 px bar
                // placed by index 0 moves from translationY 120 to 0.
                val height = controller.binding.reminderBar.measuredHeight.toFloat()
                controller.binding.reminderBar
                    .animate()
                    .translationYBy(-height)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(150)
                    .setListener(CardListResult(controller))
                    .start()
            }
        }
    }
}
