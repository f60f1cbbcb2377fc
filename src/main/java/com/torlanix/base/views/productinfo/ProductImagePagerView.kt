/*
 * Wraps a ViewPager2 whose private adapter shows one ImageView per URL, loaded through
 * ImageLoader. onMeasure forces the height from the width times the ratio set by setCustomSetting.
 * The same call sets the scale type that the adapter applies on each bind. setImageUrls replaces
 * the list and returns to the first page.
 */
package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import image.ImageLoader
import x4.ImageSettings

/**
 * A product's pictures, one page each, swiped sideways. The height follows the width by the ratio
 * the settings give; the scale type applies to every page.
 */
class ProductImagePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val pager = ViewPager2(context)
    private val adapter = PageAdapter()
    /**
     * 1.0 keeps the view square until setCustomSetting gives another ratio.
     */
    private var heightWidthRatio = 1.0

    init {
        pager.adapter = adapter
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageUrls(urls: List<String>) {
        adapter.urls = urls
        // The whole list is replaced, so a full refresh is used rather than per-item changes.
        adapter.notifyDataSetChanged()
        pager.setCurrentItem(0, false)
    }

    fun setCustomSetting(setting: ImageSettings) {
        heightWidthRatio = setting.heightWidthRatio
        adapter.scaleType = setting.scaleType
        // Rebinding every page is what applies the new scale type to pages already on screen.
        adapter.notifyDataSetChanged()
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // EXACTLY pins the height whatever the parent asked for. For example, a width of 1080 with
        // a ratio of 1.25 gives a height of 1350.
        val height = (width * heightWidthRatio).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    private class PageAdapter : RecyclerView.Adapter<PageAdapter.Holder>() {
        var urls: List<String> = emptyList()
        var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val image = ImageView(parent.context)
            /**
             * ViewPager2 requires each page view to fill the pager, so the page is MATCH_PARENT
             * both ways.
             */
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Set on every bind, because holders are reused and may still carry an earlier scale
            // type.
            holder.image.scaleType = scaleType
            ImageLoader.getInstance(holder.image.context).displayImage(urls[position], holder.image)
        }

        override fun getItemCount(): Int = urls.size
    }
}
