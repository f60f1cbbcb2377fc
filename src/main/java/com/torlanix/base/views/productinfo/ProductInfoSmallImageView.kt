/*
 * Lets the ImageView measure normally, then replaces the height with the measured width times the
 * ratio from setCustomSetting, which also sets the scale type.
 */
package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import x4.ImageSettings

/** A product's picture whose height follows its width by the ratio the settings give. */
class ProductInfoSmallImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var heightWidthRatio = 1.0

    fun setCustomSetting(setting: ImageSettings) {
        heightWidthRatio = setting.heightWidthRatio
        scaleType = setting.scaleType
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // The height spec is not consulted here. For example, a measured width of 400 with a ratio
        // of 0.75 sets a height of 300, even if the parent allowed less.
        setMeasuredDimension(width, (width * heightWidthRatio).toInt())
    }
}
