package app.brivanor

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VipShopMemberCard

/**
 * The large membership card: the level's card art for CRM members, the barcode when the shop
 * shows one.
 */
data class CardItem(
    val isCrmMember: Boolean,
    val crmMemberTier: CrmMemberTier?,
    val vipMemberCard: VipShopMemberCard?,
    val showMemberCard: Boolean,
) : BrivaNorItem

/** The large membership card, as its view holder names it. */
typealias MemberCardItem = CardItem
