/*
 * Binds a banner as a grid. The columns view is emptied and given enough rows for all materials.
 * It is then filled with one picture per material, scaled by the banner's height-to-width ratio; a
 * tap passes the material to the click handler.
 */
package cmsholder

import android.widget.ImageView
import app.cms.holder.CmsHolderBase
import cms.view.CmsAdapter
import cms.view.CmsImageBinder
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsBanner
import item.CmsItem

/** The pictures of a banner (layouts D and E) side by side in rows, each opening its own link. */
class CmsBannerViewHolder(
    private val view: CmsColumnsView,
    @JvmField val listener: CmsAdapter.BannerClickHandler,
) : CmsHolderBase(view) {
    override fun bind(anyItem: Any) {
        val banner = (anyItem as CmsItem<*>).data as CmsBanner
        view.removeAllViews()
        // This is ceiling division: 5 materials in 2 columns give (5 + 1) / 2 = 3 rows, and no
        // materials give 0 rows.
        view.rowCount = (banner.materials.size + view.columnCount - 1) / view.columnCount
        banner.materials.forEach { material ->
            val picture = CmsImageView(view.context).apply {
                setPercentage(banner.heightWidthRatio)
                contentDescription = material.title
                setOnClickListener { listener.onBannerClick(material) }
            }
            CmsImageBinder().loadImage(view.context, picture, material.imageUrl, ImageView.ScaleType.CENTER_CROP)
            view.addView(picture)
        }
    }
}
