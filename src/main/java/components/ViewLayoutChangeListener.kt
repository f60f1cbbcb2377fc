package components

import android.view.View
import com.torlanix.ui.BannerViewFlipper

/**
 * Redraws the banner when its size changes, so the slide indicator, which is placed from the
 * banner's width and height, follows the new size.
 */
class ViewLayoutChangeListener(private val flipper: BannerViewFlipper) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            flipper.invalidate()
        }
    }
}
