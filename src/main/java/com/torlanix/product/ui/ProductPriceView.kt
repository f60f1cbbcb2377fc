/*
 * Shows a product price with an optional struck-through suggested price in a vertical layout,
 * filled either from one price or from a min–max range. The init block wires up the inflated text
 * views, applies the theme color and the XML text sizes, and on a real device orders the views by
 * the redesign flag. setPrice hands its values to PriceTextGenerator, while setPriceRange formats
 * ranges itself. Both end in setPricePair, which alone decides whether the suggested price is
 * visible.
 */
package com.torlanix.product.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import price.PriceFormatHelper
import java.math.BigDecimal
import theme.ThemeManager
import m4.applyTextSize
import m4.setStrikeThrough
import productcard.ProductCardUtils
import s2.PricePair
import s2.PriceTextGenerator
import app.bootstrap.ColorResources
import app.bootstrap.IdRes
import app.bootstrap.LayoutResources
import app.bootstrap.StyleableResources
import v3.lazyFind

@SuppressLint("CustomViewStyleable")
class ProductPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0) {

    /**
     * View.inflate with this as root attaches the layout to this view and returns this view, so
     * lookups on root search the inflated children.
     */
    val root = View.inflate(context, LayoutResources.layout_product_price, this)

    val priceTextView: TextView by root.lazyFind<TextView>(IdRes.layout_product_price_price_textview)
    val suggestPriceTextView: TextView by root.lazyFind<TextView>(IdRes.layout_product_price_suggest_price_textview)

    private lateinit var priceTextGenerator: PriceTextGenerator

    init {
        orientation = VERTICAL
        priceTextGenerator = PriceTextGenerator(context)

        // The suggested price is struck through once here and stays that way whichever setter
        // later fills its text.
        suggestPriceTextView.setStrikeThrough(true)

        // moneyColor is a getter without a backing field, so reading it here works even though it
        // is declared further down.
        priceTextView.setTextColor(moneyColor)

        // Text sizes fall back to 15 for the suggested price and 17 for the price when the
        // attribute is absent; the typed array is recycled only after both reads.
        context.obtainStyledAttributes(attrs, StyleableResources.NyProductPriceView).apply {
            applyTextSize(
                suggestPriceTextView,
                StyleableResources.NyProductPriceView_nppSuggestPriceTextSize, 15
            )
            applyTextSize(
                priceTextView,
                StyleableResources.NyProductPriceView_nppPriceTextSize, 17
            )
            recycle()
        }

        // Skipped in layout preview, where the redesign flag is not read and the XML order and
        // default gravity stay.
        if (!isInEditMode) {
            val isRedesignEnable = ProductCardUtils(context).isRedesignEnabled
            if (isRedesignEnable) {
                gravity = Gravity.TOP
                // Removing and re-adding both views appends them in this order, so the price ends
                // up above the suggested price.
                removeView(priceTextView)
                removeView(suggestPriceTextView)
                addView(priceTextView)
                addView(suggestPriceTextView)
            } else {
                gravity = Gravity.BOTTOM
            }
        }
    }

    private val moneyColor: Int
        get() = if (isInEditMode) {
            context.getColor(ColorResources.cms_color_regularRed)
        } else {
            ThemeManager.getInstance().getPriceColor(context.getColor(ColorResources.cms_color_regularRed))
        }

    private fun setPricePair(pricePair: PricePair) {
        priceTextView.text = pricePair.priceText
        with(suggestPriceTextView) {
            // A null suggested text hides the view with GONE so it takes no space; otherwise the
            // text is set and the view is shown again, undoing an earlier hide.
            if (pricePair.suggestPriceText == null) {
                visibility = View.GONE
            } else {
                text = pricePair.suggestPriceText
                visibility = View.VISIBLE
            }
        }
    }

    @JvmOverloads
    fun setPrice(
        price: BigDecimal,
        suggestPrice: BigDecimal?,
        specialPrice: BigDecimal? = null,
        promotionalMechanismMinQuantity: Int? = null
    ) {
        setPricePair(
            pricePair = priceTextGenerator.generate(
                price = price,
                suggestPrice = suggestPrice,
                specialPrice = specialPrice,
                promotionalMechanismMinQuantity = promotionalMechanismMinQuantity
            )
        )
    }

    fun setPriceRange(
        minPrice: BigDecimal,
        maxPrice: BigDecimal,
        minSuggestPrice: BigDecimal,
        maxSuggestPrice: BigDecimal,
        specialPrice: BigDecimal?,
        promotionalMechanismMinQuantity: Int?
    ) {
        // Only a single price paired with a single suggested price goes through the generator,
        // which then also gets the special price and minimum quantity; the range branch does not
        // use those two. BigDecimal equals also compares scale, so 5.0 and 5.00 count as different
        // and take the range branch.
        val pricePair = if (minPrice == maxPrice && minSuggestPrice == maxSuggestPrice) {
            priceTextGenerator.generate(
                price = minPrice,
                suggestPrice = minSuggestPrice,
                specialPrice = specialPrice,
                promotionalMechanismMinQuantity = promotionalMechanismMinQuantity
            )
        } else {
            var priceText = PriceFormatHelper.from(minPrice).apply { showSymbol = true }.toString()
            // Example: min 100 and max 200 give the min text, " ~ ", then the max text, each with
            // its currency symbol; equal ends give one price.
            if (minPrice != maxPrice) {
                val maxPriceText = PriceFormatHelper.from(maxPrice).apply { showSymbol = true }
                // Appending the helper object uses its toString, which is the same kind of text as
                // the min price above.
                priceText = StringBuilder().append(priceText).append(" ~ ").append(maxPriceText).toString()
            }

            var suggestPriceText: String? = null
            // The suggested text appears only when one end differs from the price range: 100 to
            // 200 with suggested 100 to 200 yields null, so the view is hidden.
            if (minPrice != minSuggestPrice || maxPrice != maxSuggestPrice) {
                suggestPriceText = PriceFormatHelper.from(minSuggestPrice).apply { showSymbol = true }.toString()
                if (minSuggestPrice != maxSuggestPrice) {
                    val maxSuggestPriceText = PriceFormatHelper.from(maxSuggestPrice).apply { showSymbol = true }
                    suggestPriceText =
                        StringBuilder().append(suggestPriceText).append(" ~ ").append(maxSuggestPriceText).toString()
                }
            }
            PricePair(priceText, suggestPriceText)
        }
        setPricePair(pricePair = pricePair)
    }

    fun setMainPriceColor(mainColor: Int) {
        priceTextView.setTextColor(mainColor)
    }
}
