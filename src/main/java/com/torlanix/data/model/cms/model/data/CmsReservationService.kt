package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.catering.CateringServiceType

/**
 * A catering service of the reservation module and the brands (with their stores) that offer it.
 */
data class CmsReservationService(val type: CateringServiceType, val brands: List<Brand> = emptyList()) {
    data class Brand(val id: String, val name: String, val stores: List<Store> = emptyList())

    data class Store(val id: String, val name: String)
}
