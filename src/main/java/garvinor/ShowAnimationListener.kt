package garvinor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Makes the hint visible as its fade-in starts; it was hidden until then.
 */
internal class ShowAnimationListener(private val hint: GarviNorView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        hint.visibility = View.VISIBLE
    }
}
