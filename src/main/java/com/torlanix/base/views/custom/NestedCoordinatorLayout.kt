package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A coordinator layout that, while [setPassTouchEvent] is on, leaves touches to its children
 * instead of intercepting them for nested scrolling, so views laid over a list stay tappable.
 */
class NestedCoordinatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout(context, attrs) {

    private var passTouchEvent = false

    fun setPassTouchEvent(pass: Boolean) {
        passTouchEvent = pass
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        if (passTouchEvent) false else super.onInterceptTouchEvent(ev)
}
