/*
 * A text span that styles the text it covers as a divider, with its size taken from the given view
 * holder's resources, no underline, and a fixed color.
 */
package com.torlanix.product.firstscreen.viewholder

import android.text.TextPaint
import android.text.style.TypefaceSpan
import product.detail.BrandTagsViewHolder
import resources.R

class DividerSpan(private val viewHolder: BrandTagsViewHolder) : TypefaceSpan(" ｜ ") {
    override fun updateDrawState(ds: TextPaint) {

        ds.textSize = viewHolder.itemView.resources.getDimension(R.dimen.mmiddle_space)
        ds.isUnderlineText = false
        ds.color = viewHolder.itemView.context.getColor(R.color.cms_color_black_865)
    }

    /**
     * Measurement uses the same text size as drawing, so the laid-out width matches what is
     * painted.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.textSize = viewHolder.itemView.resources.getDimension(R.dimen.mmiddle_space)
    }
}
