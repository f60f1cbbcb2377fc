package app.brivanor.items

import app.brivanor.BrivaNorItem
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.TradesInfo
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.data.model.brivanor.VipShopMemberCard

/**
 * The member's card at the top of the member zone: photo, name, level and card art, spending and
 * the card's barcode.
 */
data class MemberCardItem(
    val vipMemberData: VipMemberData?,
    val vipShopMemberCard: VipShopMemberCard?,
    val tradesInfo: TradesInfo?,
    val displaySettings: VIPMemberDisplaySettingsData?,
    val crmMemberTier: CrmMemberTier?,
    val crmShopMemberCardData: CrmShopMemberCardData?,
    val isCrmShop: Boolean,
    val memberPhotoUrl: String,
    val memberCardImageUrl: String?,
    val hasPointGainRule: Boolean,
) : BrivaNorItem {
    /** The member belongs to a CRM shop, whose tiers and cards decide the card shown. */
    val isCrmMember: Boolean get() = isCrmShop
}
