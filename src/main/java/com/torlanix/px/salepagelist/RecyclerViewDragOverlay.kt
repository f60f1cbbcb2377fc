/*
 * Wraps a RecyclerView in a ConstraintLayout and reports vertical drags that continue past the
 * list's top or bottom edge. onInterceptTouchEvent records the down position and pointer, then on
 * each move asks checkEdgeReached whether the drag has passed the touch slop while the list can no
 * longer scroll that way. Once that latch is set, the layout intercepts the gesture, and
 * onTouchEvent reports the drag distance to the top or bottom dragging listener and fires the
 * matching finish listener on release. recyclerView must be assigned before any edge can be
 * detected.
 */
package com.torlanix.px.salepagelist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue

class RecyclerViewDragOverlay @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet, 0) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val result = super.dispatchTouchEvent(ev)
        return result
    }
    lateinit var recyclerView: RecyclerView
    /**
     * A latch: checkEdgeReached only sets it, and down, up and cancel clear it.
     */
    var isEdgeReached: Boolean = false
    /**
     * Set only by the intercept path on down; onTouchEvent measures its dy against this value.
     */
    var touchDownY: Float = 0f
    private var bottomDragFinishListener: (() -> Unit)? = null
    private var topDragFinishListener: (() -> Unit)? = null
    private var topDraggingListener: ((draggingDistance: Float) -> Unit)? = null
    private var bottomDraggingListener: ((draggingDistance: Float) -> Unit)? = null
    private var touchDownListener: ((rawX: Float, rawY: Float) -> Unit)? = null

    /**
     * INVALID_POINTER_ID means no gesture is active. It is set on down and cleared on up or cancel.
     */
    private var activePointerId: Int = MotionEvent.INVALID_POINTER_ID

    /**
     * A positive dy means the finger moved down. Example: with a slop of 8 px, dy 20 while the
     * list cannot scroll up sets the latch, while dy 5 is ignored.
     */
    private fun checkEdgeReached(dy: Float) {
        val minScrollDistance =
            ViewConfiguration.get(context).scaledTouchSlop

        // Before recyclerView is assigned, no edge is ever reported, and once latched further
        // checks are skipped.
        if (::recyclerView.isInitialized && dy.absoluteValue > minScrollDistance && !isEdgeReached) {
            // scroll down
            if (dy > 0 && !recyclerView.canScrollVertically(-1)) {
                // reach top
                isEdgeReached = true
                return
            }

            // scroll up
            if (dy < 0 && !recyclerView.canScrollVertically(1)) {
                // reach bottom
                isEdgeReached = true
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The listener gets screen coordinates before the pointer check, so it runs even
                // when that check fails.
                touchDownListener?.invoke(ev.getRawX(), ev.getRawY())
                isEdgeReached = false
                activePointerId = ev.getPointerId(0)

                val pointerIndex: Int = ev.findPointerIndex(activePointerId)
                // A negative index means the pointer is not in this event, so touchDownY is left
                // unchanged.
                if (pointerIndex < 0) {
                    return false
                }

                touchDownY = ev.getY(pointerIndex)
            }
            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    // No active pointer from a touch down
                    return false
                }

                val pointerIndex: Int = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val dy: Float = ev.getY(pointerIndex) - touchDownY
                checkEdgeReached(dy)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isEdgeReached = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }
        // Returning true once the latch is set takes the rest of the gesture from the children.
        return isEdgeReached
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // touchDownY is not updated here; drag distances use the value taken while
                // intercepting.
                activePointerId = event.getPointerId(0)
                isEdgeReached = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    // No active pointer from a touch down
                    return false
                }

                val pointerIndex: Int = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val dy: Float = event.getY(pointerIndex) - touchDownY

                checkEdgeReached(dy)
                // Moves that have not yet reached an edge return false, so nothing is reported.
                if (!isEdgeReached) {
                    return false
                }

                // The sign picks the listener: positive is a pull down from the top, negative a
                // pull up from the bottom, and zero reports nothing.
                if (dy > 0) {
                    topDraggingListener?.invoke(dy)
                } else if (dy < 0) {
                    bottomDraggingListener?.invoke(dy)
                }
            }
            MotionEvent.ACTION_UP -> {
                val pointerIndex: Int = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                val dy: Float = event.getY(pointerIndex) - touchDownY
                if (isEdgeReached) {
                    // Asks the ancestors not to intercept before the finish listeners run.
                    parent.requestDisallowInterceptTouchEvent(true)
                    if (dy > 0) {
                        topDragFinishListener?.invoke()
                    } else if (dy < 0) {
                        bottomDragFinishListener?.invoke()
                    }
                }

                // Clears the gesture state so the next down starts fresh.
                isEdgeReached = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                return false
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel returns without clearing the state here; the intercept path clears it on
                // cancel.
                return false
            }
        }
        // Down and edge-reached moves return true, so this view keeps receiving the gesture.
        return true
    }

    fun setBottomDraggingListener(listener: (Float) -> Unit) {
        bottomDraggingListener = listener
    }

    fun setOnBottomDragFinishListener(listener: () -> Unit) {
        bottomDragFinishListener = listener
    }

    fun setOnTopDragFinishListener(listener: () -> Unit) {
        topDragFinishListener = listener
    }

    fun setOnTouchDownListener(listener: (Float, Float) -> Unit) {
        touchDownListener = listener
    }

    fun setTopDraggingListener(listener: (Float) -> Unit) {
        topDraggingListener = listener
    }
}
