package animator

import android.view.View
import android.view.ViewGroup

/** Layout-change animators for the product filter. */
object AnimatorProvider {

    /** An animator of the filter list [view]. */
    @JvmStatic
    fun create(view: View): ExpandAnimator = ExpandAnimator(view as? ViewGroup)

    /** An animator of the window [itemView] is shown in; null while it is not attached. */
    @JvmStatic
    fun from(itemView: View): ExpandAnimator? =
        if (itemView.isAttachedToWindow) ExpandAnimator(itemView.rootView as? ViewGroup) else null
}
