/*
 * Lays the given nav items out as padded text labels in one horizontal row inside a scroll view
 * with no scroll bar. Each call to setNavItems rebuilds the whole row and sets the top padding. A
 * tap hands the item's target the activity found by unwrapping the view's context.
 */
package com.torlanix.category.navbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import m4.DensityUtils
import navitem.NavItemData

/** A row of neighbouring categories; a tap opens that category. */
class CategoryNavBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    /**
     * A HorizontalScrollView takes one direct child, so every label goes into this row.
     */
    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setNavItems(items: List<NavItemData>, topPadding: Int) {
        setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
        // Old labels are removed first so repeated calls replace the row rather than extend it.
        row.removeAllViews()
        // 12 dp of side padding per label and half that above and below.
        val padding = DensityUtils.dpToPx(12f, resources.displayMetrics)
        items.forEach { item ->
            row.addView(TextView(context).apply {
                text = item.title
                setPadding(padding, padding / 2, padding, padding / 2)
                // findActivity can return null, and that null is passed to navigate as it is.
                setOnClickListener { item.target.navigate(findActivity()) }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun findActivity(): Activity? {
        var current: Context? = context
        // A view's context may be a wrapper around the activity, so base contexts are unwrapped
        // until an Activity appears; null if the chain ends first.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
