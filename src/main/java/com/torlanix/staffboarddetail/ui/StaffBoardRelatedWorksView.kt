/*
 * Lays out a staff board's related works as swipeable pages of up to three works each, with a dot
 * indicator tracking the current page. The view inflates its layout into itself on creation.
 * setRelatedWorks builds one RelatedWorkItemView per page, hands the pages to a
 * RelatedWorksPagerAdapter and links the indicator to the pager.
 */
package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import uk.RelatedWorksPagerAdapter
import staffboard.ui.StaffBoardListener
import v3.lazyFind
import wk.RelatedWorkItemView
import z6.StaffBoardItem

class StaffBoardRelatedWorksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    private val dotIndicator by lazyFind<OverflowIndicator>(this, IdRes2.related_works_dot_indicator)
    private val viewPager by lazyFind<RelatedWorkViewPager>(this, IdRes2.pager_related_works)

    init {
        View.inflate(
            context,
            LayoutResources.staff_board_related_work_view,
            this,
        )
    }

    fun setRelatedWorks(
        relatedWorks: List<StaffBoardItem>,
        itemClickListener: StaffBoardListener,
        isRelatedWorks: Boolean,
    ) {
        // Each page shows up to three works
        val itemViews = mutableListOf<RelatedWorkItemView>()

        // i takes the values 0, 3, 6 and so on. An empty list gives the range 0..-1, so no pages
        // are built.
        for (i in 0..relatedWorks.size - 1 step 3) {
            val itemView = RelatedWorkItemView(context)
            itemView.setItemClickListener(itemClickListener)
            // True only for a final partial page. With five works, i = 3 gives 5 >= 5, so
            // takeLast(5 % 3) binds the last two. With six works, i = 3 gives 5 >= 6, which is
            // false, so the full slice 3..5 is used.
            if (i + 2 >= relatedWorks.size) {
                itemView.bind(
                    relatedWorks.takeLast(relatedWorks.size % 3),
                    isRelatedWorks
                )
            } else {
                itemView.bind(
                    relatedWorks.slice(i..i + 2),
                    isRelatedWorks
                )
            }

            itemViews.add(itemView)
        }

        viewPager.adapter = RelatedWorksPagerAdapter(context, itemViews)
        // Runs after the adapter is assigned, so the indicator is linked to a pager that already
        // holds these pages.
        dotIndicator.setupWithViewPager(viewPager, false)
    }
}
