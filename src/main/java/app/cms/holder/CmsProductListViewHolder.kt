/*
 * Binds a CmsProductItem into a horizontal buy-again list. When space info is present it applies
 * it and sets padding. It then sets up the RecyclerView with a horizontal LinearLayoutManager, one
 * item decoration and a new CmsProductAdapter. That adapter's product clicks go through
 * CmsProductBuyAgainClickLambda back to this holder's productClickListener.
 */
package app.cms.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.IdRes2
import cms.model.CmsProductItem
import cms.product.CmsItemDecoration
import cms.product.CmsProductAdapter
import cms.view.CmsAdapter
import com.torlanix.cms.CmsType

class CmsProductListViewHolder(
    itemView: View,
    var cmsType: CmsType,
    var productClickListener: CmsAdapter.CmsProductClickListener
) : CmsHolderBase(itemView) {

    override fun bind(anyItem: Any) {
        val item = anyItem as CmsProductItem
        val space = item.spaceInfo
        val theme = item.theme.isTurnOn()
        // With null space info, both the space helper and setPadding are skipped, so the view
        // keeps whatever padding it already had.
        if (space != null) {
            CmsSpaceHelper.applySpaceInfo(space, itemView)

            // Defaults are no horizontal padding and 5dp vertical, kept when spacing is not
            // "custom" or a value is null.
            var paddingLeft = itemView.dp(0f)
            var paddingRight = itemView.dp(0f)
            var paddingTop = itemView.dp(5f)
            var paddingBottom = itemView.dp(5f)
            val heightPixels = itemView.resources.displayMetrics.heightPixels
            val widthPixels = itemView.resources.displayMetrics.widthPixels

            if (space.spacingSetting.equals("custom", true)) {
                paddingBottom = space.paddingBottom?.let { pb -> pb * heightPixels / 100 } ?: paddingBottom
                // Custom top padding is used only with the theme off. Unlike the blog card, custom
                // top and bottom padding apply to every item, not just the first and last.
                paddingTop = space.paddingTop?.let {
                    it.times(heightPixels).div(100)
                        .takeIf {
                            theme.not()
                        } ?: paddingTop
                } ?: paddingTop

                paddingLeft = space.paddingLeft?.let { pl -> pl * widthPixels / 100 } ?: paddingLeft
                paddingRight = space.paddingRight?.let { pr -> pr * widthPixels / 100 } ?: paddingRight
            }

            itemView.setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom
            )
        }
        val rcvBuyAgainList = itemView.findViewById<RecyclerView>(IdRes2.cms_buy_again_list)
        rcvBuyAgainList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // The count check adds the decoration only once per RecyclerView, so rebinding does not
        // stack decorations. The product count it receives is the one from that first bind.
        if (rcvBuyAgainList.itemDecorationCount == 0) {
            rcvBuyAgainList.addItemDecoration(CmsItemDecoration(itemView.context, item.products?.size ?: 0))
        }
        // A new adapter is built on every bind, with the current products, or an empty list when
        // they are null.
        rcvBuyAgainList.adapter = CmsProductAdapter().apply {
            setItems(item.products ?: listOf())
            setProductClickListener(CmsProductBuyAgainClickLambda(this@CmsProductListViewHolder))
            setCmsType(cmsType)
        }
    }
}
