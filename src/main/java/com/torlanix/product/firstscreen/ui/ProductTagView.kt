/*
 * Renders a list of strings as small bordered tag labels that wrap across lines. Each addTags call
 * clears the view and adds one FlowLayout with item margins. It then inflates one TextView per
 * string and gives each its own rounded GradientDrawable with the chosen text, fill and stroke
 * colors.
 */
package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.R
import app.flowlayout.FlowLayout
import kotlin.jvm.JvmOverloads
import m4.DensityUtils
import theme.ThemeColorKey
import theme.ThemeManager

class ProductTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * JvmOverloads gives Java callers overloads that omit trailing parameters. Colors default to
     * ThemeManager values with resource-color fallbacks, and the text size is in sp, 11 by
     * default.
     */
    @JvmOverloads
    fun addTags(
        data: List<String>,
        @ColorInt textColor: Int = ThemeManager.getInstance().getColor(
            ThemeColorKey.generalTagTextColor.name, context.resources.getColor(R.color.font_secondary_tag, null),
            cms.R.color.cms_color_regularRed_alpha_60
        ),
        textSizeSp: Float = 11f,
        @ColorInt bgColor: Int = ThemeManager.getInstance().resolveColor(Color.WHITE),
        @ColorInt strokeColor: Int = ThemeManager.getInstance().resolveColor(context.resources.getColor(R.color.bg_secondary_tag_frame, null))
    ) {
        // Clears earlier tags so repeated calls replace them rather than append. An empty list
        // leaves just an empty container.
        removeAllViews()

        val container = FlowLayout(context).apply {
            setItemSideMargin(DensityUtils.dangerousDpToPx(R.dimen.small_margin_right))
            setItemBottomMargin(DensityUtils.dangerousDpToPx(R.dimen.small_margin_bottom))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        addView(container)

        val inflater = LayoutInflater.from(context)
        data.forEach { tagText ->
            val tag = inflater.inflate(R.layout.layout_product_tag_textview, this, false) as TextView
            tag.setTextColor(textColor)
            tag.textSize = textSizeSp
            // Creates a new drawable per tag, with a 1 dp stroke and a 2 dp corner radius
            // converted to pixels. For three strings, this loop creates three TextViews and three
            // drawables.
            tag.background = GradientDrawable().apply {
                setStroke(
                    DensityUtils.convertDpToPixel(1f, context.resources.displayMetrics),
                    strokeColor
                )
                setColor(bgColor)
                cornerRadius = DensityUtils.convertDpToPixel(2f, context.resources.displayMetrics).toFloat()
            }
            tag.text = tagText
            container.addView(tag)
        }
    }
}
