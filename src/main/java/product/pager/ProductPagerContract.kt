package product.pager

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.navigation2.Navigator
import banner.BannerItem
import image.ImageLoader

/**
 * The pages of a product's picture pager: each picture with its badges in the top corner. A tap
 * on a picture goes to [listener], which by default opens the pictures full screen.
 */
class ProductPagerContract : PagerAdapter() {

    val list: MutableList<BannerItem> = mutableListOf()

    var listener: PagerListener? = null

    /** Who hears of taps on the product pictures. */
    interface PagerListener {
        /**
         * [position] of [urls] was tapped. Opens the full-screen pager; the page index it returns
         * comes back to the product page as request code [REQUEST_LARGE_PICTURE].
         */
        fun onImageClick(view: View, urls: ArrayList<String>, position: Int) {
            Navigator.openLargePicturePager(view.context, urls, position, null, REQUEST_LARGE_PICTURE)
        }
    }

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val item = list[position]
        val page = FrameLayout(context)
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        page.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ImageLoader.with(context).load(item.url, image)
        val badgeSize = (48 * context.resources.displayMetrics.density).toInt()
        item.badgeUrls.forEachIndexed { index, badgeUrl ->
            val badge = ImageView(context)
            page.addView(badge, FrameLayout.LayoutParams(badgeSize, badgeSize).apply { leftMargin = index * badgeSize })
            ImageLoader.with(context).load(badgeUrl, badge)
        }
        page.setOnClickListener { view ->
            val urls = ArrayList(list.mapNotNull { it.url })
            listener?.onImageClick(view, urls, list.take(position).count { it.url != null })
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /** Pages are rebuilt on every change of [list]. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    companion object {
        const val REQUEST_LARGE_PICTURE = 1
    }
}
