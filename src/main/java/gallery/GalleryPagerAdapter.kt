package gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import image.ImageLoader

/** The full-screen pages of [imageUrls]; a tap on a picture goes to [clickListener]. */
class GalleryPagerAdapter(
    private val context: Context,
    private val imageUrls: List<String>,
    private val clickListener: View.OnClickListener?,
) : PagerAdapter() {

    override fun getCount(): Int = imageUrls.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val picture = ZoomImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            tag = GalleryPagerTags.pageTag(position)
            setOnClickListener(clickListener)
        }
        container.addView(picture, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ImageLoader.with(context).load(imageUrls[position], picture)
        return picture
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}

/** Tags the pager's pictures by page, so the pager can find the one shown. */
internal object GalleryPagerTags {
    fun pageTag(position: Int): String = "gallery_page_$position"
}
