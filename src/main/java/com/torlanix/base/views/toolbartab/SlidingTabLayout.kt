/*
 * Holds a horizontal LinearLayout strip of tabs inside a scroll view. setViewPager clears the
 * strip, moves its own page listener to the new pager and builds one tab per adapter page. That
 * listener calls select on each page change and forwards every callback to the listener given by
 * setOnPageChangeListener. select marks the matching tab, stores its index in the strip, which
 * redraws the underline beneath that tab, and scrolls the strip to centre it. The flex and
 * tab-layout fields are read only while tabs are built, so they must be set before setViewPager.
 */
package com.torlanix.base.views.toolbartab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import theme.ThemeManager

/**
 * The tab strip of a [ViewPager]: one tab per page, titled with the page title, the current one
 * underlined in the theme colour; a tap shows its page. Tabs share the width ([FlexType.Fill]) or
 * keep their own width with [flexMargin] around them ([FlexType.WrapWithMargin]). A tab is the
 * layout [tabViewLayoutId] with its title in [tabViewTextViewId], or a plain text.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    enum class FlexType { Fill, WrapWithMargin }

    class FlexMargin(val left: Int, val right: Int)

    @JvmField
    var flexType = FlexType.Fill

    @JvmField
    var flexMargin = FlexMargin(0, 0)

    @JvmField
    var tabViewLayoutId = 0

    @JvmField
    var tabViewTextViewId = 0

    private val strip = TabStrip(context)
    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * A single listener object is kept so it can be removed from the old pager when another one is
     * set.
     */
    private val pagerListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            select(position)
            pageChangeListener?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            pageChangeListener?.onPageScrollStateChanged(state)
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        // Fill viewport stretches the strip to at least the scroll view's width, which lets
        // weighted Fill tabs share that width.
        isFillViewport = true
        addView(strip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        pageChangeListener = listener
    }

    /**
     * Equals the adapter's page count after setViewPager, and 0 for a pager without an adapter.
     */
    fun getTabCount(): Int = strip.childCount

    /** The tab view at [position], made by [setViewPager]. */
    fun getTabView(position: Int): View = strip.getChildAt(position)

    fun setViewPager(pager: ViewPager?) {
        // Tabs are dropped even when the new pager is null, which leaves an empty strip.
        strip.removeAllViews()
        viewPager?.removeOnPageChangeListener(pagerListener)
        viewPager = pager ?: return
        pager.addOnPageChangeListener(pagerListener)
        populate()
    }

    private fun populate() {
        val pager = viewPager ?: return
        // The tabs reflect the adapter as it is at this moment; a later change needs another
        // setViewPager call.
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) {
            val tab = createTab()
            // With a text id, the title is looked up inside the inflated tab; otherwise the tab
            // itself must be a TextView, or it gets no title.
            val title = if (tabViewTextViewId != 0) tab.findViewById<TextView>(tabViewTextViewId) else tab as? TextView
            title?.text = adapter.getPageTitle(i)
            // Each click handler captures its own index and the pager, so a tap shows that page;
            // the pager then reports the change and select runs.
            tab.setOnClickListener { pager.currentItem = i }
            // Fill gives width 0 and weight 1, so tabs split the strip evenly whatever their text;
            // WrapWithMargin keeps each tab's content width plus the margins.
            val params = if (flexType == FlexType.Fill) {
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            } else {
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    leftMargin = flexMargin.left
                    rightMargin = flexMargin.right
                }
            }
            strip.addView(tab, params)
        }
        select(pager.currentItem)
    }

    private fun createTab(): View {
        if (tabViewLayoutId != 0) {
            // Passing the strip as the parent without attaching lets the layout's own params be
            // read, though populate replaces them when adding the tab.
            return LayoutInflater.from(context).inflate(tabViewLayoutId, strip, false)
        }
        // 16dp of side padding; for example, density 3 gives 48px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setPadding(padding, 0, padding, 0)
        }
    }

    private fun select(position: Int) {
        for (i in 0 until strip.childCount) {
            // The selected state on each tab lets its own drawables or colour state lists mark the
            // current one.
            strip.getChildAt(i).isSelected = i == position
        }
        strip.selected = position
        // The scroll target puts the tab's centre at the view's centre. For example, a tab at left
        // 600 and width 200 in a view 1000 wide gives 600 - 400 = 200. HorizontalScrollView clamps
        // targets that fall before the start or past the end.
        strip.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }

    private class TabStrip(context: Context) : LinearLayout(context) {
        var selected = 0
            set(value) {
                // The setter invalidates, so the underline moves to the new tab at once.
                field = value
                invalidate()
            }

        /**
         * The theme colour is read once, when the strip is created.
         */
        private val indicator = Paint().apply { color = ThemeManager.getInstance().getMainColor() }
        private val indicatorHeight = 2 * resources.displayMetrics.density

        init {
            orientation = HORIZONTAL
            // LinearLayout skips onDraw by default; this turns drawing on so the underline is
            // painted.
            setWillNotDraw(false)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val tab = getChildAt(selected) ?: return
            // A bar indicatorHeight tall along the bottom edge that spans exactly the selected tab
            // from left to right, so the margins of WrapWithMargin tabs are not underlined.
            canvas.drawRect(tab.left.toFloat(), height - indicatorHeight, tab.right.toFloat(), height.toFloat(), indicator)
        }
    }
}
