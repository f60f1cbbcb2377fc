/*
 * Decides for each gesture whether the drag is sideways. ACTION_DOWN records the start point and
 * clears the flag. Each ACTION_MOVE compares the distances travelled, and once a drag is judged
 * horizontal the layout stops intercepting until the next down.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * Pull-to-refresh that leaves sideways drags alone, so a pager around it can still be swiped.
 */
class NySwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    /**
     * Distance in pixels a finger must travel before it counts as a drag, scaled for the screen.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontalDrag = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                horizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (horizontalDrag) return false
                val dx = abs(ev.x - startX)
                // Horizontal wins only past the slop and when it beats the vertical travel. For
                // example, with a slop of 16, dx 30 and dy 10 mark the drag sideways, while dx 30
                // and dy 40 go on to the refresh logic.
                if (dx > touchSlop && dx > abs(ev.y - startY)) {
                    horizontalDrag = true
                    return false
                }
            }
        }
        // Down events, and drags not yet judged sideways, still go to SwipeRefreshLayout, so
        // vertical pulls still refresh.
        return super.onInterceptTouchEvent(ev)
    }
}
