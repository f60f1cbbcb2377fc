/*
 * Styles a brand name as a clickable link. A click runs the supplied action. Drawing makes the
 * text blue and bold with no underline, at the size of the holder's dimension.
 */
package product.detail

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import res.R

class BrandLinkSpan(
    private val onClickAction: () -> Unit,
    private val holder: BrandTagsViewHolder,
) : ClickableSpan() {
    override fun onClick(view: View) {
        onClickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.run {
            // The colour and size are read from the holder's itemView context each time the span
            // is drawn.
            color = holder.itemView.context.getColor(R.color.cms_color_regularBlue)
            isUnderlineText = false
            textSize = holder.itemView.resources.getDimension(R.dimen.mmiddle_space)
            typeface = Typeface.DEFAULT_BOLD
            fontMetrics
        }
    }
}
