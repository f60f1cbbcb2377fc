/*
 * Two-page vertical container: the first child is the top page and the second is the bottom page,
 * stacked so that one fills the view while the other sits just outside it. A ViewDragHelper drags
 * either page, and the callback moves the other page by the same offset. On release, the pages
 * either settle back or slide a full page, and switchPage updates currentPageIndex and the
 * activity's toolbar, hint and gap views. Interception waits until the configured inner scroll
 * views reach their edge. The page index is kept across state saving, so onLayout can place the
 * pages again.
 */
package com.torlanix.product

import theme.ActionBarStyle
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.bootstrap.IdRes
import app.bootstrap.StringRes
import app.bootstrap.StyleableResources
import app.callback.dispatch.CallbackDispatcher
import og.ProductPageChangeEvent

open class ViewDragLayout : ViewGroup {

    /**
     * First child, assigned in onFinishInflate; on page 0 it sits at top 0, and on page 1 it sits
     * one layout height above.
     */
    lateinit var topView: View
    /**
     * Second child, kept directly below topView; a drag offset applied to one page is applied to
     * the other.
     */
    private lateinit var bottomView: View
    /**
     * Created in initAttributes with sensitivity 1f; it drives capturing and dragging, and
     * computeScroll continues its settle animation.
     */
    lateinit var dragHelper: ViewDragHelper
    /**
     * Measured height of topView, refreshed on every layout pass; onViewReleased uses it as the
     * slide distance, and it stays 0 until the first layout.
     */
    private var topViewHeight: Int = 0
    /**
     * Inner scroll views are found by id inside each page and cached; a failed lookup leaves null
     * and is retried on the next intercept.
     */
    private var topScrollView: View? = null
    private var bottomScrollView: View? = null
    private var screenSelectedListener: OnScreenSelectedListener? = null

    /**
     * Read from the ndl_topViewID attribute, or -1 when absent; bottomViewId works the same way
     * for the bottom page.
     */
    private var topViewId: Int = -1

    private var bottomViewId: Int = -1

    /**
     * 0 while the top page is shown and 1 for the bottom page; set by switchPage and by state
     * restore, and read by onLayout.
     */
    var currentPageIndex: Int = 0
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initAttributes(attrs, 0)
        initAttributes(attrs, 0)
    }

    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // The helper must exist before any touch or computeScroll call, so it is created during
        // construction.
        dragHelper = ViewDragHelper.create(this, 1f, DragCallback())
        val typeArray = context.obtainStyledAttributes(attrs, StyleableResources.ProductDragLayout, defStyleAttr, 0)
        topViewId = typeArray.getResourceId(StyleableResources.ProductDragLayout_ndl_topViewID, -1)
        bottomViewId = typeArray.getResourceId(StyleableResources.ProductDragLayout_ndl_bottomViewID, -1)
        // The ids are already copied out, so the TypedArray can go back to the framework pool.
        typeArray.recycle()
    }

    /**
     * Runs on each frame of a settle; continueSettling(true) advances the slide, and another frame
     * is requested until it reports done.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Assumes at least two children in XML order: the top page first, then the bottom page.
        topView = getChildAt(0)
        bottomView = getChildAt(1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // top >= 0 means the top page is on screen; otherwise the bottom page is.
        if (topView.top >= 0) {
            if (topScrollView == null) {
                topScrollView = topView.findViewById(topViewId)
            }

            // canScrollVertically(view, 1) is true while the inner view can still scroll further
            // down. In that case, or when no scroll view exists, the disallow flag set on this
            // group makes the framework skip this method for the rest of the gesture, so the
            // children keep it.
            if (null == topScrollView || ViewCompat.canScrollVertically(topScrollView!!, 1)) {
                requestDisallowInterceptTouchEvent(true)
            } else {
                requestDisallowInterceptTouchEvent(false)
            }
        } else {
            if (bottomView != null && bottomScrollView == null) {
                bottomScrollView = bottomView.findViewById(bottomViewId)
            }

            // Mirror case: direction -1 checks whether the bottom page's inner view can still
            // scroll up, so pulling down drags the pages only once it is at its top.
            if (null == bottomScrollView || ViewCompat.canScrollVertically(bottomScrollView!!, -1)) {
                requestDisallowInterceptTouchEvent(true)
            } else {
                requestDisallowInterceptTouchEvent(false)
            }
        }

        // While the top page is partly off screen, that is, mid-slide, nothing is intercepted;
        // otherwise the drag helper decides from the event and the touch slop.
        return if (topView.top < 0 && topView.bottom > 0) {
            false
        } else dragHelper.shouldInterceptTouchEvent(ev)
    }

    /**
     * Places both pages from currentPageIndex rather than from their dragged offsets. The padding
     * values are zero and paddingMutil is 2. Example: with a 1800 px tall layout and measured
     * height, page 0 gives the top page 0..1800 and the bottom page 1800..3600; page 1 gives
     * -1800..0 and 0..1800.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingTop = 0
        val paddingLeft = 0
        val paddingRight = 0
        val paddingMuitl = 1
        val paddingMutil = paddingMuitl + 1

        val bd = b - t

        when (currentPageIndex) {
            0 -> {
                topView.layout(l + paddingLeft, paddingTop, r - paddingRight, bd + paddingTop)
                topViewHeight = topView.measuredHeight
                bottomView.layout(
                    l + paddingLeft,
                    topViewHeight + paddingTop,
                    r - paddingRight,
                    topViewHeight * paddingMutil + paddingTop
                )
            }

            1 -> {
                // adjust top view to be outside of the screen
                topView.layout(l + paddingLeft, -bd + paddingTop, r - paddingRight, paddingTop)
                topViewHeight = topView.measuredHeight
                bottomView.layout(
                    l + paddingLeft,
                    paddingTop,
                    r - paddingRight,
                    topViewHeight + paddingTop
                )
            }
        }
    }

    /**
     * Children get this layout's own specs, and the layout takes the full size those specs offer.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        width = ViewGroup.resolveSizeAndState(width, widthMeasureSpec, 0)
        height = ViewGroup.resolveSizeAndState(height, heightMeasureSpec, 0)
        setMeasuredDimension(width, height)
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // Expects the SavedState written by onSaveInstanceState; a null state throws at the !!.
        val savedState = parcelable as SavedState?

        super.onRestoreInstanceState(savedState!!.superState)
        currentPageIndex = savedState.pageIndex
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Wraps the parent state so the page index is restored along with the standard view state.
        val savedState = SavedState(superState)
        savedState.pageIndex = currentPageIndex
        return savedState
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Exceptions from the drag helper are printed and dropped; returning true keeps this view
        // receiving the rest of the gesture.
        try {
            dragHelper.processTouchEvent(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return true
    }

    /**
     * Tells the drag helper which child may be captured, how far each page may move, and where a
     * released page settles.
     */
    private inner class DragCallback : ViewDragHelper.Callback() {

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            // Moves the other page by the same dy, so the two pages stay edge to edge while one is
            // dragged.
            if (changedView === topView) {
                bottomView.offsetTopAndBottom(dy)
            } else if (changedView === bottomView) {
                topView.offsetTopAndBottom(dy)
            }

            ViewCompat.postInvalidateOnAnimation(this@ViewDragLayout)
        }

        /**
         * m stays 0, which snaps the page back, unless a threshold is passed. Example: with
         * topViewHeight 1800, releasing the top page at top -150 (beyond 100 px) or flinging it up
         * faster than 100 px per second targets -1800 and switches to page 1.
         */
        override fun onViewReleased(releasedChild: View, xVel: Float, yVel: Float) {
            var m = 0
            if (releasedChild === topView) {
                if (yVel < -100.0f || Math.abs(releasedChild.top) > 100) {
                    m = -topViewHeight
                    // Runs at release, before the slide finishes, so currentPageIndex already
                    // names the target page during the settle.
                    switchPage(1)

                    AnalyticsTracker.getInstance().sendEvent(
                        context.getString(StringRes.ga_category_product_page),
                        context.getString(StringRes.ga_action_product_page_page_change),
                        context.getString(StringRes.ga_label_product_page_page_change_first_to_second)
                    )
                }
            } else if (releasedChild === bottomView) {
                // A downward fling over 100 px per second or a drag more than 100 px down targets
                // top = topViewHeight, which brings the top page back.
                if (yVel > 100.0f || releasedChild.top > 100) {
                    m = topViewHeight
                    switchPage(0)

                    AnalyticsTracker.getInstance().sendEvent(
                        context.getString(StringRes.ga_category_product_page),
                        context.getString(StringRes.ga_action_product_page_page_change),
                        context.getString(StringRes.ga_label_product_page_page_change_second_to_first)
                    )
                }
            }
            // smoothSlideViewTo returns true when motion is needed; computeScroll then carries the
            // slide on.
            if (dragHelper.smoothSlideViewTo(releasedChild, 0, m)) {
                ViewCompat.postInvalidateOnAnimation(this@ViewDragLayout)
            }
        }

        /**
         * Any child can be captured, so a drag can start on either page.
         */
        override fun tryCaptureView(arg0: View, arg1: Int): Boolean {
            return true
        }

        /**
         * The top page may only move up (top at most 0), and the bottom page may only move down
         * (top at least 0). Example: dragging the top page to top 30 clamps it to 0.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            var result = 0

            result = when (child) {
                topView -> if (top > 0) 0 else top
                bottomView -> if (top < 0) 0 else top
                else -> top
            }

            return result
        }

        /**
         * A non-zero vertical range lets the helper start vertical drags past the touch slop and
         * sizes its settle duration.
         */
        override fun getViewVerticalDragRange(child: View): Int {
            return child.height
        }
    }

    /**
     * Without a listener, only the index changes. With one, the listener must be a
     * CallbackDispatcher whose target is a ProductPageActivity, or the casts throw.
     */
    fun switchPage(pageIndex: Int) {
        currentPageIndex = pageIndex

        val listener = screenSelectedListener ?: return

        when (pageIndex) {
            0 -> {
                val context = (listener as CallbackDispatcher).target

                val activity = context as ProductPageActivity

                // With no first screen fragment, the ratio is 1f.
                val ratio = activity.firstScreenFragment?.computeScrollFraction() ?: 1f
                activity.updateToolbarElevation(ratio)
                activity.productToolbarHelper.updateScrollAlpha(ratio)

                // The hint flag is stored on the ProductPageChangeEvent item so it holds when the
                // row is rebound; a row that is currently laid out is also updated directly.
                activity.firstScreenFragment?.let { firstScreenFragment ->
                    val index = firstScreenFragment.adapter
                        .indexOfType(ProductPageChangeEvent::class.java)
                    (firstScreenFragment.adapter.getItem(index) as ProductPageChangeEvent).showHint =
                        true
                    val viewHolder =
                        firstScreenFragment.recyclerView.layoutManager!!.findViewByPosition(
                            index
                        )
                    viewHolder?.findViewById<View>(IdRes.viewholder_product_please_pull_up_textview)
                        ?.visibility = View.VISIBLE
                }

                // INVISIBLE hides the gap view but keeps its space.
                activity.secondScreenFragment?.let { secondScreenFragment ->
                    secondScreenFragment.gapView.visibility = View.INVISIBLE
                }
            }

            1 -> {
                val activity = (listener as CallbackDispatcher).target as ProductPageActivity

                // Elevation drops to level zero only while HTML content is visible; otherwise it
                // is left unchanged.
                if (activity.isHtmlContentVisible) {
                    ActionBarStyle.elevate(activity.toolbar, ActionBarStyle.LevelZero)
                }
                // On the bottom page the toolbar alpha is full, whatever the first screen's
                // scroll.
                activity.productToolbarHelper.updateScrollAlpha(1F)

                // Mirror of page 0: the pull-up hint is cleared on the item and hidden on any
                // visible row.
                activity.firstScreenFragment?.let { firstScreenFragment ->
                    val index = firstScreenFragment.adapter
                        .indexOfType(ProductPageChangeEvent::class.java)
                    (firstScreenFragment.adapter.getItem(index) as ProductPageChangeEvent).showHint =
                        false
                    val viewHolder =
                        firstScreenFragment.recyclerView.layoutManager!!.findViewByPosition(
                            index
                        )
                    viewHolder?.findViewById<View>(IdRes.viewholder_product_please_pull_up_textview)
                        ?.visibility = View.INVISIBLE
                }

                activity.secondScreenFragment?.let { secondScreenFragment ->
                    secondScreenFragment.gapView.visibility = ViewGroup.VISIBLE
                }
            }
        }
    }

    fun setOnScreenSelectedListener(listener: OnScreenSelectedListener?) {
        screenSelectedListener = listener
    }

    /**
     * Has no members; switchPage reaches the activity through CallbackDispatcher instead.
     */
    interface OnScreenSelectedListener

    /**
     * Parcelable view state that adds only the page index to the parent state.
     */
    class SavedState : BaseSavedState {
        var pageIndex: Int = 0

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads fields in the order writeToParcel wrote them: the parent state first, then
         * pageIndex.
         */
        private constructor(`in`: Parcel) : super(`in`) {
            this.pageIndex = `in`.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(this.pageIndex)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
