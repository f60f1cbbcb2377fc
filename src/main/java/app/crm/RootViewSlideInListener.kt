/*
 * Waits for the header to be measured before the first draw. It then copies the header's height
 * into the header behavior and slides the fragment's root view down from that height above into
 * place over 300 ms. When the animation ends, a MyPointDateItem listener is notified.
 */
package app.crm

import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import com.torlanix.shopapp.ShopMainFragmentV2

/**
 * An instance of [ViewTreeObserver.OnPreDrawListener]
 */
class RootViewSlideInListener(
    private val fragment: ShopMainFragmentV2,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // The listener removes itself first, so this setup runs only on the first pre-draw pass.
        fragment.getHeaderView().viewTreeObserver.removeOnPreDrawListener(this)
        fragment.getHeaderBehavior().headerHeight = fragment.getHeaderView().measuredHeight
        val height = fragment.getHeaderView().measuredHeight.toFloat()

        // Slide the root view in from above by the header's height.
        fragment.rootView.run {
            setTranslationY(-height)
            val valueAnimator = animate().translationYBy(height).setDuration(300).setInterpolator(
                DecelerateInterpolator()
            )
            valueAnimator.setListener(MyPointDateItem(fragment))
            valueAnimator.start()
        }

        // Returning true lets the pending draw go ahead.
        return true
    }
}
