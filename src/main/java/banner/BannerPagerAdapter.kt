/*
 * Feeds a ViewPager with one BannerItemView per banner. With more than one banner it loops by
 * reporting a large page count and mapping each page back onto the list with modulo. Pages are
 * built in instantiateItem and removed in destroyItem. The page object is the view itself, so
 * isViewFromObject compares the two directly.
 */
package banner

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import bannercallback.BannerAdapterCallback
import banner.BannerItem
import bannerview.BannerItemView

class BannerPagerAdapter : PagerAdapter(), BannerAdapterCallback<BannerItem> {
    val banners = arrayListOf<BannerItem>()
    var onItemClickListener: View.OnClickListener? = null

    override fun getRealCount(): Int {
        return banners.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as? View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With three banners, page 7 maps to 7 % 3 = 1, the second banner. When the count is 0 or
        // 1 there is no looping, because getCount reports the real size.
        val realPosition = position % getRealCount()

        val data = banners[realPosition]
        val view = BannerItemView(container.context).apply {
            setup(data)
            // The listener is read when the page is built, so pages made before it is set keep the
            // old value.
            setOnClickListener(onItemClickListener)
        }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        // A large count lets the pager loop through the banners
        return if (getRealCount() <= 1) getRealCount() else 30000
    }
}
