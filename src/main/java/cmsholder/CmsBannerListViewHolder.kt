/*
 * Fills one inner row with a picture per banner material on each bind. Each picture is 280 dp
 * wide, and its height comes from the banner's height-to-width ratio. A tap passes the material to
 * the click handler.
 */
package cmsholder

import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import app.cms.holder.CmsHolderBase
import cms.view.CmsAdapter
import cms.view.CmsImageBinder
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsBanner
import item.CmsItem

/** The pictures of a banner (layouts B and C) in a row that scrolls sideways, each opening its own link. */
class CmsBannerListViewHolder(
    private val view: HorizontalScrollView,
    @JvmField val listener: CmsAdapter.BannerClickHandler,
) : CmsHolderBase(view) {
    /**
     * The scroll view holds this one row for its whole life; binds change only the row's children.
     */
    private val row = LinearLayout(view.context).also { view.addView(it) }

    override fun bind(anyItem: Any) {
        val banner = (anyItem as CmsItem<*>).data as CmsBanner
        val width = view.dp(280f)
        row.removeAllViews()
        banner.materials.forEach { material ->
            val picture = CmsImageView(view.context).apply {
                // Height is width times ratio, truncated: a 560 px width with a ratio of 0.5 gives
                // 280 px.
                layoutParams = LinearLayout.LayoutParams(width, (width * banner.heightWidthRatio).toInt())
                contentDescription = material.title
                setOnClickListener { listener.onBannerClick(material) }
            }
            CmsImageBinder().loadImage(view.context, picture, material.imageUrl, ImageView.ScaleType.CENTER_CROP)
            row.addView(picture)
        }
        // The row's height follows its pictures.
        row.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
