/*
 * Product image block made of a swipeable banner pager, a page indicator, an optional cover
 * overlay and a height set by an aspect ratio. setup feeds ProductCardImageData into the pager
 * adapter, the indicator, the cover view and the ConstraintSet ratio. It skips all of that when
 * equal data arrives again.
 */
package com.torlanix.productcard.view.component.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import mh.ProductCardCoverInfo
import mh.ProductCardImageData
import banner.BannerItem
import banner.BannerPagerAdapter
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import viewfinder.ViewFinder

@StabilityInferred(parameters = 0)
class ProductCardImageView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : ConstraintLayout(context, attr, 0) {
    private val root: View
    private val coverView: Lazy<View>
    private val viewPager: Lazy<View>
    private val indicator: Lazy<View>
    private val adapter: BannerPagerAdapter
    /**
     * Last bound data. It is null until the first setup, so the first call always binds.
     */
    private var data: ProductCardImageData? = null

    private val coverViewWidget: ProductCardImageCoverView
        inline get() = coverView.value as ProductCardImageCoverView

    private val indicatorWidget: OverflowIndicator
        inline get() = indicator.value as OverflowIndicator

    private val viewPagerWidget: InfinityViewPager
        inline get() = viewPager.value as InfinityViewPager

    /**
     * Builds a ratio string for the pager, for example "1:1.5" for ratio 1.5. ConstraintLayout
     * reads this as width:height, so the pager is one and a half times as tall as it is wide.
     */
    private fun setImageRatio(ratio: Double) {
        val set: ConstraintSet = ConstraintSet()
        set.clone(this)
        set.setDimensionRatio(IdRes2.product_card_image_pager, "1:" + ratio)
        set.applyTo(this)
    }

    /**
     * Also hands the same listener to the banner adapter.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener)
        adapter.onItemClickListener = listener
    }

    fun setup(data: ProductCardImageData) {
        // Compared with ==, so an equal data object skips rebinding entirely.
        if (this.data == data) {
            return
        }
        this.data = data
        // Banners are replaced, not appended. The adapter's list is cleared and refilled with one
        // BannerItem per banner before the change notification.
        adapter.banners.clear()
        adapter.banners.addAll(data.banners.map { BannerItem(it) })
        adapter.notifyDataSetChanged()
        viewPagerWidget.setAdapter(adapter)
        indicatorWidget.setupWithViewPager(viewPagerWidget, false)
        // A local copy lets the null check smart-cast coverInfo.
        val coverInfo: ProductCardCoverInfo? = data.coverInfo
        if (coverInfo != null) {
            coverViewWidget.setVisibility(View.VISIBLE)
            coverViewWidget.setup(coverInfo)
        } else {
            coverViewWidget.setVisibility(View.GONE)
        }
        setImageRatio(data.ratio)
    }

    init {
        this.root = View.inflate(context, LayoutResources.product_card_image_view, this)
        this.coverView = ViewFinder.bind(root, IdRes2.product_card_image_cover)
        this.viewPager = ViewFinder.bind(root, IdRes2.product_card_image_pager)
        this.indicator = ViewFinder.bind(root, IdRes2.product_card_image_pager_indicator)
        this.adapter = BannerPagerAdapter()
    }
}
