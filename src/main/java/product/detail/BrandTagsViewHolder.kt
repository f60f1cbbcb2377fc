/*
 * Renders a product's brands as a single run of tappable names with dividers between them. bind
 * fills a SpannableStringBuilder in which each name carries a BrandLinkSpan. When a name is
 * tapped, its span passes that brand to one BrandSalePageOpener shared across the bind. Each
 * divider gets a span that only sets the text size. The text view then gets a line height and
 * LinkMovementMethod, so that the spans receive clicks.
 */
package product.detail

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.MetricAffectingSpan
import android.view.View
import android.widget.TextView
import m4.DensityUtils
import og.ProductBrandTagEvent as ProductBrandsEvent
import spans.LinkPatterns
import res.R
import multitype.MultiTypeViewHolder

class BrandTagsViewHolder(itemView: View) : MultiTypeViewHolder<ProductBrandsEvent?>(itemView) {
    /**
     * The view is looked up lazily, on the first access in bind rather than at construction.
     */
    private val tagView: TextView by lazy { itemView.findViewById(R.id.sale_page_brand_tags) }

    override fun bind(element: ProductBrandsEvent?, position: Int) {
        // A null element leaves the view with whatever text, line height and movement method a
        // previous bind gave it.
        if (element != null) {
            val brands = element.brands

            val onBrandSelect = BrandSalePageOpener(this, element)

            val joiner = SpannableStringBuilder()

            brands.forEachIndexed { index, brand ->
                LinkPatterns.appendWithSpans(joiner, brand.name, BrandLinkSpan(BrandSelectAction(onBrandSelect, brand), this))
                // Dividers go only between names. For three brands, indexes 0 and 1 are followed
                // by a divider and index 2 is not.
                if (index != brands.lastIndex) {
                    // Divider between brand names, sized like the brand links
                    LinkPatterns.appendWithSpans(joiner, " ｜ ", object : MetricAffectingSpan() {
                        override fun updateDrawState(tp: TextPaint) {
                            tp.textSize = itemView.resources.getDimension(R.dimen.mmiddle_space)
                        }

                        override fun updateMeasureState(textPaint: TextPaint) {
                            textPaint.textSize = itemView.resources.getDimension(R.dimen.mmiddle_space)
                        }
                    })
                }
            }
            tagView.text = joiner
            // TextView.setLineHeight exists from API 28 (P), so older devices keep their default
            // line height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tagView.lineHeight = DensityUtils.dpToPx(
                    21f,
                    itemView.resources.displayMetrics,
                )
            }
            // ClickableSpan clicks are not dispatched unless this movement method is set on the
            // TextView.
            tagView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
