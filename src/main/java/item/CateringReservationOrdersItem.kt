package item

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The row of the catering orders module: the member's open orders and reservations.
 */
data class CateringReservationOrdersItem(
    val orders: List<CateringReservationOrderItem>,
    val cmsSpaceInfo: CmsSpaceInfo,
    val cmsTitle: CmsTitle,
) : CmsItem<List<CateringReservationOrderItem>>() {
    override val data: List<CateringReservationOrderItem>
        get() = orders
}
