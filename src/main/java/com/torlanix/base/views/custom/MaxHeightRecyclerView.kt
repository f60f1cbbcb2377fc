/*
 * Caps a RecyclerView's measured height by rewriting the height spec in onMeasure; setMaxHeightPx
 * stores the cap and asks for a new layout so the cap takes effect.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list no taller than [maxHeight] pixels (negative for no limit). */
class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var maxHeight: Int = -1
        private set

    fun setMaxHeightPx(px: Int) {
        maxHeight = px
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // AT_MOST lets a short list stay short while a long one stops at the cap. For example, a
        // 300px cap with 800px of rows measures 300px and scrolls. While a cap is set, the
        // parent's own height spec is replaced.
        val spec = if (maxHeight >= 0) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, spec)
    }
}
