/*
 * Turns one loaded BrivaNorData snapshot into the member zone's rows in a single pass, so the
 * order rows are appended is the order they appear on screen. Settings fall back to a default
 * VIPMemberDisplaySettingsData when none were loaded, and the CRM switch is read from CrmSettings
 * at call time. The LINE row carries the caller's onLineBinding callback. Every menu row is made
 * by one local helper, so each gets the same member data and tier. Nothing is kept between calls
 * except the context.
 */
package com.torlanix.brivanor.v3

import android.content.Context
import app.brivanor.BrivaNorItem
import app.brivanor.BrivaNorMenu
import app.brivanor.BrivaNorMenu.MemberMenuItem
import app.brivanor.items.CommonItem
import app.brivanor.items.DashboardItem
import app.brivanor.items.DeliveryCountsItem
import app.brivanor.items.FooterItem
import app.brivanor.items.GroupFooterItem
import app.brivanor.items.MemberCardItem
import app.brivanor.items.BrivaNorPromotionItem
import app.brivanor.viewmodel.BrivaNorData
import app.brivanor.viewmodel.MemberRegistrationRules
import app.crm.CrmSettings
import app.zenmetix.BrivaNorMapper
import com.torlanix.R
import com.torlanix.brivanor.ChannelType
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

/**
 * The member zone's rows from what the zone loaded: the member's card, the points block, the
 * shortcuts, deliveries, the running promotions, the LINE binding offer and the menu, each shown as
 * the shop's member-zone settings and the loaded data say.
 */
class BrivaNorItemsBuilder(private val context: Context) {

    fun build(data: BrivaNorData, lineBindingOffered: Boolean, onLineBinding: (Context) -> Unit): List<BrivaNorItem> {
        // A default settings object stands in when none were loaded, so every settings flag below
        // reads its default instead of being null.
        val settings = data.vipMemberDisplaySettings?.Data ?: VIPMemberDisplaySettingsData()
        val vip = data.vipMemberDataRoot?.datum
        val tier = data.crmMemberTierData?.Data
        val state = data.viewState
        // The mapper is built from the same data and decides which present menus show and which
        // display-link rows exist.
        val mapper = BrivaNorMapper(data, context)
        val items = mutableListOf<BrivaNorItem>()

        items += MemberCardItem(
            vip, vip?.vipShopMemberCard, vip?.tradesInfo, settings, tier, data.crmShopMemberCard?.Data,
            CrmSettings.isCrmEnabled(), state.avatarUrl.orEmpty(), state.membershipCard?.memberCardImageUrl, false,
        )
        // Points prefer the view state's value and fall back to the loaded total balance; stamps
        // count as present only when state.stamps is not null.
        items += GroupFooterItem(
            settings, state.point ?: data.totalBalancePoint?.TotalBalancePoint, state.pointsToDollars,
            state.stamps != null, state.stamps?.toBigDecimal(), vip?.vipMemberInfo,
        )
        items += DashboardItem(settings, settings.isEnableMembershipCard)
        // The delivery counts row appears only when shipping status data was loaded.
        data.shippingStatus?.Data?.let { items += DeliveryCountsItem(it.WaitingToShipping, it.Shipping, it.Arrived) }
        // The promotion row is skipped when the promotion list is null or empty.
        data.crmMemberPromotion?.takeIf { !it.data.isNullOrEmpty() }?.let {
            items += BrivaNorPromotionItem(context.getString(R.string.brivanor_member_promotion_title), "", it)
        }
        // The LINE row appears only when the caller offers binding and the member is not already
        // bound.
        if (lineBindingOffered && !data.isLineBound) {
            items += CommonItem(context.getString(R.string.brivanor_line_binding_entry_popup_title), onClick = onLineBinding)
        }

        // Sets the same member data and tier on every menu row; apply returns the menu itself so
        // it can be appended directly.
        fun menu(type: MemberMenuItem) = BrivaNorMenu(type).apply {
            vipMemberDataRoot = data.vipMemberDataRoot
            crmMemberTier = tier
        }
        // The three present menus keep this order: open card, non-VIP open card, birthday. Each
        // appears only when the mapper finds its status enabled.
        if (mapper.isPresentEnabled(data.openCardPresentStatus)) items += menu(MemberMenuItem.OpenCard)
        if (mapper.isPresentEnabled(data.nonVipOpenCardPresentStatus)) items += menu(MemberMenuItem.NonVIPOpenCard)
        if (mapper.isPresentEnabled(data.birthdayPresentStatus)) items += menu(MemberMenuItem.Birthday)
        items += menu(MemberMenuItem.MemberInfo)
        // the member's benefits open only once the member's data items are loaded
        if (data.memberRightData != null) items += menu(MemberMenuItem.MemberRight)
        if (data.brivaNorSettings?.Data?.IsShowLoyaltyPointInfo == true) items += menu(MemberMenuItem.LoyaltyPoint)
        items += menu(MemberMenuItem.RewardPoint)
        if (settings.IsShowPointExchangeCyteRo) items += menu(MemberMenuItem.CouponPointExchange)
        if (CrmSettings.isCrmEnabled()) items += menu(MemberMenuItem.LevelDescription)
        items += menu(MemberMenuItem.EInvoiceCarrier)
        // the member's other channel memberships, for a member whose status has them
        val channels = vip?.vipMemberChannelList.orEmpty()
        // Both conditions are needed: a non-empty channel list and a member status that
        // hasChannelDetail accepts.
        if (channels.isNotEmpty() && MemberRegistrationRules.hasChannelDetail(vip?.vipMember?.statusTypeDef)) {
            items += menu(MemberMenuItem.VipMemberOtherInfo).apply {
                consumeInfoList = channels.map {
                    MemberConsumeInfo().apply {
                        detailTitle = it.channelName
                        detailValue = it.channelValue
                        // The type is matched against LOCATION's name ignoring case, so "location"
                        // gives LOCATION; any other value gives OTHER.
                        channelType = (if (it.channelType.equals(ChannelType.LOCATION.getName(), true)) ChannelType.LOCATION else ChannelType.OTHER).getName()
                    }
                }
            }
        }
        // Nothing is added when there is no delegate or when mapDisplayLinks returns null;
        // otherwise its result is appended.
        data.delegate?.let { mapper.mapDisplayLinks(it, MemberMenuItem.VipMemberDisplayLink) }?.let { items += it }
        // These rows are appended on every build, in this fixed order.
        listOf(
            MemberMenuItem.Invoice, MemberMenuItem.LocationBook, MemberMenuItem.RegularOrder, MemberMenuItem.CreditCardCommon,
            MemberMenuItem.ShopQA, MemberMenuItem.Question, MemberMenuItem.ChangePassword, MemberMenuItem.Logout,
            MemberMenuItem.DeleteAccountEntry,
        ).forEach { items += menu(it) }
        // The footer always closes the list.
        items += FooterItem
        return items
    }
}
