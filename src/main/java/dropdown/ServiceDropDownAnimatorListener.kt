package dropdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torlanix.px.service.ServiceDropDownView

/** Tells the caller, once the drop-down's collapse animation has run, that it is closed. */
class ServiceDropDownAnimatorListener(
    private val dropDownView: ServiceDropDownView,
    private val onCollapsed: (() -> Unit)?,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dropDownView.isEnabled = true
        onCollapsed?.invoke()
    }
}
