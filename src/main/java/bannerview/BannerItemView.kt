/*
 * One banner page: an image view filling the frame, with a horizontal row of badge images layered
 * at the top start corner. setup loads the banner's picture and then rebuilds the badge row from
 * the item's badge URLs, so one view can be set up again for another item.
 */
package bannerview

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import banner.BannerItem
import image.ImageLoader
import m4.DensityUtils

/**
 * One page of a banner pager: the banner's picture filling the page, with its badges in a row at
 * the top left.
 */
class BannerItemView(context: Context) : FrameLayout(context) {
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val badges = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(badges, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    fun setup(data: BannerItem) {
        ImageLoader.with(context).load(data.url, image)
        // Badges from an earlier setup are cleared first; without this, a reused page would pile
        // up the old badges.
        badges.removeAllViews()
        // Each badge is a square 24dp on a side, converted to pixels for the screen density.
        val size = DensityUtils.dpToPx(24f, resources.displayMetrics)
        data.badgeUrls.forEach { url ->
            val badge = ImageView(context)
            badges.addView(badge, LinearLayout.LayoutParams(size, size))
            ImageLoader.with(context).load(url, badge)
        }
    }
}
