/*
 * A strip of five sidebar shortcuts: coupon, discount, staff board, announce and history.
 * onFinishInflate looks up each item by id, puts a QBadgeView on the coupon and announce items,
 * and registers this view as the click listener of every item. onClick works out which item was
 * tapped and forwards to the matching OnTopAreaClickListener method. The item fields are set only
 * in onFinishInflate, so they exist only after the layout has been inflated from XML.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import app.bootstrap.IdRes2

import y4.QBadgeView

/**
 * 側邊欄 top area
 */
@StabilityInferred(parameters = 0)
class SidebarTopAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {
    /**
     * lateinit: reading any of these five before onFinishInflate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coupon: View
    lateinit var discount: View
    lateinit var announce: View
    lateinit var history: View
    lateinit var staffBoard: View
    override fun onFinishInflate() {
        super.onFinishInflate()
        // One badge container id is looked up inside each item rather than in this layout. Each
        // badged item therefore needs its own container with that id.
        val badgeId = IdRes2.sidebar_top_area_badge_container
        coupon = findViewById(IdRes2.sidebar_top_area_coupon)

        // Built with the coupon item's context. Its setup calls match the announce badge below,
        // step for step.
        val couponBadge = QBadgeView(coupon.context)
        couponBadge.apply {
            a(coupon.findViewById(badgeId))
            g = false
            invalidate()
            f = "N"
            e = 1
            e()
            invalidate()
        }
        coupon.setOnClickListener(this)

        discount = findViewById(IdRes2.sidebar_top_area_discount)
        discount.setOnClickListener(this)

        staffBoard = findViewById(IdRes2.sidebar_top_area_staff_board)
        staffBoard.setOnClickListener(this)

        announce = findViewById(IdRes2.sidebar_top_area_announce)

        val announceBadge = QBadgeView(announce.context)
        announceBadge.apply {
            a(announce.findViewById(badgeId))
            g = false
            invalidate()
            f = "N"
            e = 1
            e()
            invalidate()
        }
        announce.setOnClickListener(this)

        history = findViewById(IdRes2.sidebar_top_area_history)
        history.setOnClickListener(this)

        var iconView: TextView
        var textView: TextView

        iconView = coupon.findViewById(IdRes2.sidebar_top_area_item_icon) as TextView
        textView = coupon.findViewById(IdRes2.sidebar_top_area_item_text) as TextView

        iconView = discount.findViewById(IdRes2.sidebar_top_area_item_icon)as TextView
        textView = discount.findViewById(IdRes2.sidebar_top_area_item_text) as TextView

        iconView = staffBoard.findViewById(IdRes2.sidebar_top_area_item_icon) as TextView
        textView = staffBoard.findViewById(IdRes2.sidebar_top_area_item_text) as TextView

        iconView = announce.findViewById(IdRes2.sidebar_top_area_item_icon) as TextView
        textView = announce.findViewById(IdRes2.sidebar_top_area_item_text) as TextView

        iconView = history.findViewById(IdRes2.sidebar_top_area_item_icon) as TextView
        textView = history.findViewById(IdRes2.sidebar_top_area_item_text) as TextView
    }

    /**
     * View does not override equals, so each branch matches by reference. A null v or any other
     * view matches nothing. With no listener set, the click is dropped.
     */
    override fun onClick(v: View?) {
        onTopAreaClickListener?.run {
            when (v) {
                coupon -> onCouponClick()
                discount -> onDiscountClick()
                announce -> onAnnounceClick()
                history -> onHistoryClick()
                staffBoard -> onStaffBoardClick()
            }
        }
    }

    /**
     * Null until a host sets it. It is read on every click, so it can be set or swapped at any
     * time.
     */
    var onTopAreaClickListener: OnTopAreaClickListener? = null

    /**
     * Has one callback per shortcut. onClick calls exactly one of them, for the item tapped.
     */
    interface OnTopAreaClickListener {
        fun onDiscountClick()
        fun onCouponClick()
        fun onStaffBoardClick()
        fun onAnnounceClick()
        fun onHistoryClick()
    }
}
