/*
 * A cover layer drawn over a product image that shows one line of text. It has an optional filled
 * background and a settable vertical position for the text.
 */
package com.torlanix.productcard.view.component.image

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import mh.ProductCardCoverInfo
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import viewfinder.ViewFinder

@StabilityInferred(parameters = 0)
class ProductCardImageCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {
    private val root: View
    private val coverText: Lazy<View>

    /**
     * coverText is a Lazy, so the view lookup runs on first access here rather than during init.
     */
    private val coverTextView: TextView
        inline get() = coverText.value as TextView

    /**
     * Copies this layout's current constraints and changes only the text view's vertical bias (0
     * is top, 1 is bottom). It then writes them back.
     */
    private fun setTextVerticalBias(bias: Float) {
        val set: ConstraintSet = ConstraintSet()
        set.clone(this)
        set.setVerticalBias(IdRes2.product_card_image_cover_text, bias)
        set.applyTo(this)
    }

    fun setup(info: ProductCardCoverInfo) {
        // Highlighted covers get a fixed fill, and otherwise the background is cleared.
        if (info.highlighted) {
            setBackgroundColor(Color.parseColor("#BFFFFFFF"))
        } else {
            background = null
        }
        setTextVerticalBias(info.bias.getBias())
        coverTextView.setText(info.text)
    }

    init {
        this.root = View.inflate(context, LayoutResources.product_card_image_view_cover, this)
        this.coverText = ViewFinder.bind(root, IdRes2.product_card_image_cover_text)
    }
}
