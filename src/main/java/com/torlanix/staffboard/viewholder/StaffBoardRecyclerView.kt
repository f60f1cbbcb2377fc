/*
 * A RecyclerView that installs a ScrollListener when it is constructed and, whenever it is given a
 * GridLayoutManager, makes every item take a single span. setTabBar hands the tab bar to
 * scrollHelper.
 */
package com.torlanix.staffboard.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import scrollhelper.ScrollHelper
import scroll.ScrollListener

@StabilityInferred(parameters = 0)
class StaffBoardRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs, 0) {

    var scrollHelper: ScrollHelper = ScrollHelper()

    init {
        setOnScrollListener(ScrollListener(this, context))
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)

        if (layout is GridLayoutManager) {
            val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Returns 1 for every position, so with a span count of 3 each row holds exactly
                // three items and none can stretch across the row; other layout managers are left
                // as they are.
                override fun getSpanSize(position: Int): Int = 1
            }
            layout.spanSizeLookup = spanSizeLookup
        }
    }

    fun setTabBar(tabBar: LinearLayout) {
        this.scrollHelper.tabBar = tabBar
    }
}
