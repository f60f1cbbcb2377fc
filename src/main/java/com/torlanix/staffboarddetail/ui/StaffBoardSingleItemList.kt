/*
 * Shows a vertical list of staff board product cards, one SingleItemView per item, inside a
 * LinearLayout inflated into this lifecycle-aware container. setSingleItems creates and appends
 * the cards and gives each one the same click listener. It then records the item click listener,
 * which outside code can read through itemClickListener but can set only through
 * setItemClickListener.
 */
package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import util.hash.ProductCardItem
import analytics.tracking.BoardDetailAddToCart
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import clicklisteners.ClickHandler
import com.torlanix.staffboarddetail.SingleItemClickListener as ItemClickListener
import v3.lazyFind
import m4.DensityUtils

class StaffBoardSingleItemList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LifecycleLinearLayout(context, attrs) {

    /**
     * Written only through setItemClickListener, which setSingleItems calls after building the
     * cards.
     */
    var itemClickListener: ItemClickListener? = null
        private set
    private val singleItemListView by lazyFind<LinearLayout>(this, IdRes2.staff_board_single_item_list)

    /**
     * Converted to pixels once, at construction. It is used as the left and right margin of each
     * card, while itemMarginBottom spaces the cards vertically.
     */
    private val itemMarginHorizontal = DensityUtils.dpToPx(10.0f)
    private val itemMarginBottom = DensityUtils.dpToPx(16.0f)
    init {
        View.inflate(
            context,
            LayoutResources.layout_staff_board_single_item_list,
            this
        )
    }

    /**
     * Shared by every card built in setSingleItems. Replacing it later does not change cards that
     * were already added.
     */
    var clickListener: View.OnClickListener = ClickHandler(this)

    fun setSingleItems(singleItemList: List<ProductCardItem>, clickListener: ItemClickListener) {
        // Cards are appended after whatever the list already holds, in the order of
        // singleItemList.
        singleItemList.forEach {
            SingleItemView(
                context,
                addToShoppingCardMode = BoardDetailAddToCart()
            ).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(itemMarginHorizontal, 0, itemMarginHorizontal, itemMarginBottom)
                }
                // The image is set before data is assigned, so the card's setup runs with the
                // image already requested.
                setImage(CmsProductCardEdge(1.0), it.imageUrls)
                data = it
                // this@StaffBoardSingleItemList selects the list's clickListener rather than a
                // property of the card being built.
                setOnClickListener(this@StaffBoardSingleItemList.clickListener)
            }.also(singleItemListView::addView)
        }

        setItemClickListener(clickListener)
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }
}
