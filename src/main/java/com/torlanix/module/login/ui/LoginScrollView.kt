package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The login screen's scroll view; it tells its listener each time it scrolls. */
class LoginScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    var onLayoutChangeListener: OnLayoutChangeListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onLayoutChangeListener?.onLayoutChange(l, t, oldl, oldt)
    }

    interface OnLayoutChangeListener {
        fun onLayoutChange(left: Int, top: Int, oldLeft: Int, oldTop: Int)
    }
}
