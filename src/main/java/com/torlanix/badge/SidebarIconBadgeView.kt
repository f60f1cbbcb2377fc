/*
 * A frame layout that centers one wrap-content image view, added once at construction;
 * setImageResource forwards to that child, which callers can also reach through imageView.
 */
package com.torlanix.badge

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

/** The icon of a side menu row. */
class SidebarIconBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val imageView: ImageView = ImageView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
    }
}
