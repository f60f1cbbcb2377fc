package dropdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.torlanix.px.service.ServiceDropDownView

/** Keeps the service drop-down from taking taps while it collapses, and hides it at the end. */
class ServiceDropDownListener(private val dropDownView: ServiceDropDownView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        dropDownView.isEnabled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        dropDownView.visibility = View.GONE
    }
}
