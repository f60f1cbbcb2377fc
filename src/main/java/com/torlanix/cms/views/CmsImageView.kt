package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A CMS picture as wide as it is laid out. Its height follows the percentage (height / width)
 * when one is set, else the ratio of picWidth to picHeight, else the measured height.
 */
class CmsImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    var picWidth: Int = 0
    var picHeight: Int = 0
    private var percentage: Double? = null

    fun setPercentage(percentage: Double?) {
        this.percentage = percentage
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val ratio = percentage ?: if (picWidth > 0 && picHeight > 0) picHeight.toDouble() / picWidth else return
        setMeasuredDimension(width, (width * ratio).toInt())
    }
}
