package animator

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.ViewGroup

/** Animates the layout changes a list's update makes inside [root]. */
class ExpandAnimator(private val root: ViewGroup?) {

    /** Runs [update], animating the layout changes it causes. */
    fun runAnimation(update: Runnable) {
        root?.let { TransitionManager.beginDelayedTransition(it, AutoTransition().setDuration(DURATION)) }
        update.run()
    }

    /**
     * Runs [function], animating the layout changes it causes inside [itemView] and, when given,
     * in [recyclerView] around it.
     */
    fun animate(function: () -> Unit, itemView: ViewGroup?, recyclerView: ViewGroup?) {
        (recyclerView ?: itemView ?: root)?.let {
            TransitionManager.beginDelayedTransition(it, AutoTransition().setDuration(DURATION))
        }
        function()
    }

    companion object {
        private const val DURATION = 250L
    }
}
