package app.brivanor.items

import app.brivanor.BrivaNorItem
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberData
import java.math.BigDecimal

/**
 * The points block under the member card: loyalty points and what they are worth, sticker points
 * and the member's favourite store, each shown as the shop's [settings] say.
 */
data class GroupFooterItem(
    val settings: VIPMemberDisplaySettingsData,
    val loyaltyPoint: BigDecimal?,
    val pointsToDollars: BigDecimal?,
    val showStickerPoint: Boolean,
    val stickerPoint: BigDecimal?,
    val vipMemberInfo: VipMemberData.VipMemberInfo?,
) : BrivaNorItem
