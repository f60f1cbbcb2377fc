package com.torlanix.shopapp

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/** Lays the main page's content out below its header, once the header's height is known. */
class ShopMainHeaderBehavior : CoordinatorLayout.Behavior<View>() {
    private var child: View? = null

    var headerHeight = 0
        set(value) {
            if (field != value) {
                field = value
                child?.requestLayout()
            }
        }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        this.child = child
        parent.onLayoutChild(child, layoutDirection)
        ViewCompat.offsetTopAndBottom(child, headerHeight)
        return true
    }
}
