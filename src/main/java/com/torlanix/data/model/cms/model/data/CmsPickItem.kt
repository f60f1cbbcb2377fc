package com.torlanix.data.model.cms.model.data

/**
 * One choice of a CMS picker (service type, brand or store).
 */
data class CmsPickItem(val id: String, val name: String) {
    companion object {
        @JvmStatic
        fun from(brand: CmsReservationService.Brand): CmsPickItem = CmsPickItem(brand.id, brand.name)

        @JvmStatic
        fun from(store: CmsReservationService.Store): CmsPickItem = CmsPickItem(store.id, store.name)
    }
}
