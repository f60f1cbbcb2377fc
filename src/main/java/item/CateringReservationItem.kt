package item

import com.torlanix.data.model.cms.model.data.CmsCateringReservation

/**
 * The row of the catering reservation module: its pickers and order button.
 */
data class CateringReservationItem(override val data: CmsCateringReservation) : CmsItem<CmsCateringReservation>()
