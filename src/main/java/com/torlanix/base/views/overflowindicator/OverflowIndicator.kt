/*
 * Draws up to MAX_DOTS circles for a ViewPager's pages on its own canvas. setupWithViewPager hooks
 * a page listener that moves the highlight, and optionally an adapter observer that recounts the
 * pages. Both paths lead to refresh, which reads the page count and current page from the pager
 * and asks for a new measure and draw. onMeasure sizes the view to fit the visible dots, and
 * onDraw picks which pages those dots stand for.
 */
package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Page dots of a [ViewPager]. With more pages than [MAX_DOTS], a window of dots slides along and
 * the dots at its edges are drawn smaller, showing that more pages lie beyond. Hidden for a single
 * page.
 */
class OverflowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val radius = 3 * density
    private val spacing = 10 * density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    private var pageCount = 0
    private var current = 0
    private var pager: ViewPager? = null
    private var observedAdapter: PagerAdapter? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() = refresh()
    }

    /** Follows [viewPager]'s pages; with [observeAdapter] it also follows changes of its adapter. */
    fun setupWithViewPager(viewPager: ViewPager, observeAdapter: Boolean) {
        // Detaches from any earlier pager and adapter first, so calling this again leaves no old
        // listeners updating the view.
        pager?.removeOnPageChangeListener(pageListener)
        observedAdapter?.unregisterDataSetObserver(dataObserver)
        observedAdapter = null
        pager = viewPager
        viewPager.addOnPageChangeListener(pageListener)
        if (observeAdapter) {
            // The adapter is captured now; the observer stays registered on this adapter object.
            observedAdapter = viewPager.adapter
            observedAdapter?.registerDataSetObserver(dataObserver)
        }
        refresh()
    }

    private fun refresh() {
        pageCount = pager?.adapter?.count ?: 0
        current = pager?.currentItem ?: 0
        // GONE for zero or one page, so the dots take no room then.
        visibility = if (pageCount > 1) VISIBLE else GONE
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dots = minOf(pageCount, MAX_DOTS)
        // The width spans the centres of the first and last dot plus one radius on each side. For
        // example, 5 dots at density 2 give 4*20 + 2*6 = 92px, plus padding.
        val width = if (dots == 0) 0 else ((dots - 1) * spacing + 2 * radius).toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 1) return
        val dots = minOf(pageCount, MAX_DOTS)
        // Keeps the current page in the middle of the window where it can, and clamps at the ends.
        // For example, with 10 pages and current page 8: 8 - 2 = 6, clamped to 10 - 5 = 5, so the
        // dots show pages 5 to 9.
        val first = (current - dots / 2).coerceIn(0, pageCount - dots)
        val cy = height / 2f
        // Centres the row across the view's full width.
        val start = (width - ((dots - 1) * spacing)) / 2f
        for (i in 0 until dots) {
            val page = first + i
            // A dot at either end shrinks to 60% only when more pages lie beyond it on that side.
            // For example, a window of pages 5 to 9 out of 10 shrinks the left dot but not the
            // right one.
            val edge = (i == 0 && first > 0) || (i == dots - 1 && first + dots < pageCount)
            val r = if (edge) radius * 0.6f else radius
            canvas.drawCircle(start + i * spacing, cy, r, if (page == current) selectedPaint else paint)
        }
    }

    companion object {
        const val MAX_DOTS = 5
    }
}
