package truba.touchgallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import gallery.GalleryPagerTags
import gallery.ZoomImageView

/**
 * The full-screen picture pager: swiping turns pages, except while the shown picture is zoomed
 * in, when a drag moves the picture instead.
 */
class NineyiGalleryViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (currentPicture()?.isZoomed == true) return false
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // A pinch can end with a pointer the pager never saw.
            false
        }
    }

    private fun currentPicture(): ZoomImageView? =
        findViewWithTag<ZoomImageView>(GalleryPagerTags.pageTag(currentItem))
}
