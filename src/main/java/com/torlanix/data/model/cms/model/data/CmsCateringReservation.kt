package com.torlanix.data.model.cms.model.data

/**
 * The catering reservation module: its text and the services offered.
 */
data class CmsCateringReservation(
    val title: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val cmsContentInfo: CmsContentInfo = CmsContentInfo(),
    val reservationServiceList: List<CmsReservationService> = emptyList(),
)
