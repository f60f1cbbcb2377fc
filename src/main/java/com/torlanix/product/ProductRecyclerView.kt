package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The first screen's list. It keeps how far it has scrolled ([getComputedScrollY]) and the last
 * known height of the picture pager at its top, and tells [scrollListeners] of every scroll.
 */
class ProductRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /** Hears every scroll of the list. */
    interface OnScrollListener {
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
    }

    @JvmField
    val scrollListeners: MutableList<OnScrollListener> = mutableListOf()

    /** The picture pager's height when it was last laid out, kept while it is scrolled away. */
    @JvmField
    var viewPagerHeight: Int = 0

    private var computedScrollY = 0

    init {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                computedScrollY = (computedScrollY + dy).coerceAtLeast(0)
                scrollListeners.forEach { it.onScrolled(recyclerView, dx, dy) }
            }
        })
    }

    /** Pixels scrolled from the top. */
    fun getComputedScrollY(): Int = computedScrollY

    /** Restores the offset after the list was rebuilt, such as after rotation. */
    fun setComputedScrollY(scrollY: Int) {
        computedScrollY = scrollY
    }

    fun getViewPagerCacheHeight(): Int = viewPagerHeight
}
