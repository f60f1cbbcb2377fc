/*
 * Feeds a RecyclerView from a flat list of BrivaNorItem values and picks a view holder for each
 * item from the item's runtime type. getItemViewType turns the item into a ViewType integer.
 * onCreateViewHolder turns that integer back into a ViewType and inflates the matching layout and
 * holder. onBindViewHolder hands the item and its position to bind3. Clicks from small member
 * cards and simple rows go to the two public listener properties.
 */
package com.torlanix.brivanor.v3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.R
import app.extensions.layoutInflater
import app.brivanor.CardItem
import app.brivanor.BrivaNorItem
import app.brivanor.BrivaNorMenu
import app.brivanor.items.CommonItem
import app.brivanor.items.DashboardItem
import app.brivanor.items.DeliveryCountsItem
import app.brivanor.items.FooterItem
import app.brivanor.items.GroupFooterItem
import app.brivanor.items.MemberCardItem
import app.brivanor.items.BrivaNorPromotionItem
import app.brivanor.items.ZoneTitleItem
import app.brivanor.ui.DeliveryStatusViewHolder
import app.brivanor.ui.DashboardViewHolder
import app.brivanor.ui.EmptyViewHolder
import app.brivanor.ui.InfoItemViewHolder
import app.brivanor.ui.LoyaltyInfoViewHolder
import app.brivanor.ui.MemberCardViewHolder
import app.brivanor.ui.BrivaNorItemViewHolder
import app.brivanor.ui.PromotionDiscountViewHolder
import app.brivanor.ui.SmallMemberCardViewHolder
import app.zenmetix.BrivaNorViewHolder
import m4.DensityUtils

class BrivaNorAdapter : RecyclerView.Adapter<BrivaNorViewHolder>() {

    /**
     * Read by position in getItemCount, getItemViewType and onBindViewHolder, so all three must
     * see the same list; assigning a new list replaces the whole content.
     */
    public var items: List<BrivaNorItem> = listOf()

    /**
     * Looked up on each click, not when a holder is made, so it can be set or changed after rows
     * exist; while it is null, clicks on simple rows do nothing.
     */
    public var simpleItemClickListener: ((BrivaNorMenu) -> Unit)? = null

    // Card Listener
    public var cardClickListener: ((MemberCardEvent) -> Unit)? = null


    /**
     * Returns the index of the first ZoneTitleItem, or -1 when the list holds none, which includes
     * an empty list.
     */
    fun findBannerPosition(): Int {
        return items.indexOfFirst { it is ZoneTitleItem }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Cases are checked top to bottom and the first match wins. BrivaNorMenu and any type not
     * listed map to Simple, and so does ZoneTitleItem unless it also matches an earlier case.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CardItem -> ViewType.Card.value
            is MemberCardItem -> ViewType.SmallCard.value
            is DeliveryCountsItem -> ViewType.TradesOrder.value
            is DashboardItem -> ViewType.Dashboard.value
            is GroupFooterItem -> ViewType.LoyaltyInfo.value
            is BrivaNorMenu -> ViewType.Simple.value
            is BrivaNorPromotionItem -> ViewType.Promotion.value
            is CommonItem -> ViewType.Common.value
            is FooterItem -> ViewType.Footer.value
            else -> ViewType.Simple.value
        }
    }

    override fun onBindViewHolder(holder: BrivaNorViewHolder, position: Int) {
        val item = items[position]
        holder.bind3(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrivaNorViewHolder {
        val inflater = parent.context.layoutInflater
        return when (ViewType.findByValue(viewType)) {
            ViewType.SmallCard -> {
                val view = inflater.inflate(R.layout.brivanor_small_card_item, parent, false)
                SmallMemberCardViewHolder(view).apply {
                    // The lambda reads cardClickListener at click time, so a listener assigned
                    // later still gets events; a null listener drops them.
                    onMemberCardClick = { event ->
                        cardClickListener?.let {
                            it(event)
                        }
                    }
                }
            }
            ViewType.Card -> {
                val view = inflater.inflate(R.layout.member_zone_big_member_card_item, parent, false)
                // Big cards get no click callback from the adapter, unlike small cards.
                MemberCardViewHolder(view)
            }
            ViewType.Simple -> {
                val view = inflater.inflate(R.layout.brivanor_simple_item, parent, false)
                BrivaNorItemViewHolder(view).apply {
                    onItemClick = { menu ->
                        simpleItemClickListener?.let { it(menu ) }
                    }
                }
            }
            ViewType.Dashboard -> {
                val view = inflater.inflate(R.layout.brivanor_dashboard_item, parent, false)
                DashboardViewHolder(view)
            }
            ViewType.LoyaltyInfo -> {
                val view = inflater.inflate(R.layout.member_zone_loyalty_info_item, parent, false)
                LoyaltyInfoViewHolder(view)
            }
            ViewType.TradesOrder -> {
                val view = inflater.inflate(R.layout.member_zone_trades_order_item, parent, false)
                DeliveryStatusViewHolder(view)
            }
            ViewType.Promotion -> {
                // Promotion rows reuse the common layout but bind through their own holder.
                val view = inflater.inflate(R.layout.brivanor_common_item, parent, false)
                PromotionDiscountViewHolder(view)
            }
            ViewType.Common -> {
                val view = inflater.inflate(R.layout.brivanor_common_item, parent, false)
                InfoItemViewHolder(view)
            }
            ViewType.Footer -> {
                // Footer rows inflate no layout: a bare full-width View, 60 dp tall after
                // conversion to pixels for this screen, is left blank.
                val view = View(parent.context).apply {
                    val height = DensityUtils.dpToPx(
                        60f,
                        parent.context.resources.displayMetrics
                    )
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height
                    )
                }
                EmptyViewHolder(view)
            }
        }
    }

    enum class ViewType(val value: Int) {
        Card(1),
        SmallCard(2),
        TradesOrder(3),
        Dashboard(4),
        LoyaltyInfo(5),
        Simple(6),
        Common(7),
        Promotion(8),
        Footer(9);

        companion object {
            /**
             * Maps a stored integer back to its ViewType, so 9 gives Footer. An integer that
             * matches no entry, such as 42, falls back to Simple, so the when in
             * onCreateViewHolder always has a branch.
             */
            fun findByValue(value: Int): ViewType {
                return values().firstOrNull { it.value == value } ?: Simple
            }
        }
    }
}
