/*
 * Inflates a swipe-card layout into itself, puts the given info text into its text view, and adds
 * an optional caller-supplied view to the swipe container during construction.
 */
package com.torlanix.trace.backinstock.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import viewfinder.ViewFinder

class BaseSwipeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    infoString: String? = null,
    val swipeableView: View? = null
) : LifecycleLinearLayout(context, null) {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this view;
     * the bound views below are looked up from that tree.
     */
    private val rootView: View =
        LayoutInflater.from(context).inflate(LayoutResources.product_card_swipe_component_view, this, true)

    val swipeViewContainer: LinearLayout by ViewFinder.bindView<LinearLayout>(rootView, IdRes2.swipe_layout)

    private val swipeActionInfo: TextView by ViewFinder.bindView<TextView>(rootView, IdRes2.swipe_action_info)

    /**
     * Runs after the property initializers above, so the inflated layout and bound views already
     * exist; a null swipeableView leaves the container empty.
     */
    init {
        swipeActionInfo.text = infoString
        swipeableView?.let {
            swipeViewContainer.addView(it)
        }
    }
}
