package i6

import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsContentInfo
import com.torlanix.data.model.cms.model.data.CmsReservationService
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The attributes of the catering reservation module: its text and the services offered.
 */
class CateringReservationAttributes(
    val title: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val cmsContentInfo: CmsContentInfo? = null,
    val reservationServiceList: List<CmsReservationService>? = null,
)

/**
 * The attributes of the catering orders module: whether it is on, and the member's open orders.
 */
class CateringReservationOrdersAttributes(
    val title: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val isModuleEnable: Boolean = false,
    val orders: List<CmsCateringReservationOrders.Order?>? = null,
)
