/*
 * Builds the review-count text with a blue, non-underlined link span. A tap on the span first runs
 * the caller's callback, then opens the all-reviews screen for the sale page id.
 */
package product.review

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.bootstrap.ColorResources
import app.bootstrap.StringRes
import app.navigation2.Navigator
import spans.LinkPatterns

object ReviewSummaryFormatter {
    @JvmStatic
    fun createReviewSummary(
        context: Context,
        count: Int,
        salePageId: String,
        onClick: (text: String) -> Unit,
    ): CharSequence {
        val reviewQtyText = context.getString(StringRes.product_salepage_review_summary_qty)

        // The count is inserted as a string into the resource's format pattern, so a count of 12
        // fills its placeholder with "12".
        val text = reviewQtyText.format(count.toString())

        val spannableString = SpannableStringBuilder()
        LinkPatterns.appendSpan(
                spannableString,
                text,
                object : ClickableSpan() {
                    // The callback gets the formatted text and runs before navigation starts.
                    override fun onClick(widget: View) {
                        onClick(text)
                        Navigator.openProductAllReviews(context, salePageId)
                    }

                    // Overrides the default link styling, which would otherwise underline the
                    // text.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = context.getColor(ColorResources.cms_color_regularBlue)
                        ds.isUnderlineText = false
                    }
                }
        )

        val bracket = context.getString(StringRes.brackets)

        // The returned text comes from LinkPatterns.brackets, given the brackets string resource
        // and the span built above.
        return LinkPatterns.brackets(bracket, spannableString)

    }
}
