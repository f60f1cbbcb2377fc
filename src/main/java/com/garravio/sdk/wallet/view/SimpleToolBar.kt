package com.garravio.sdk.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes

/**
 * The wallet pages' bar: an icon at the start (close or back), a title, and an optional icon at
 * the end.
 */
class SimpleToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val startIcon: ImageView
    private val titleView: TextView
    private val endIcon: ImageView

    init {
        LayoutInflater.from(context).inflate(LayoutRes.toolbar_simple, this, true)
        startIcon = findViewById(IdRes2.start_icon)
        titleView = findViewById(IdRes2.title)
        endIcon = findViewById(IdRes2.end_icon)
    }

    /**
     * Shows resId at the start, tinted with color; a tap runs onClick.
     */
    fun setNavigationButton(resId: Int, color: Int, onClick: () -> Unit) {
        startIcon.show(resId, color, onClick)
    }

    fun setRightIcon(icon: Int, iconColor: Int, onClick: () -> Unit) {
        endIcon.show(icon, iconColor, onClick)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * Tints both icons, as the wallet theme asks.
     */
    fun setNavigationIconColor(color: Int) {
        startIcon.setColorFilter(color)
        endIcon.setColorFilter(color)
    }

    private fun ImageView.show(resId: Int, color: Int, onClick: () -> Unit) {
        setImageResource(resId)
        setColorFilter(color)
        visibility = View.VISIBLE
        setOnClickListener { onClick() }
    }
}
