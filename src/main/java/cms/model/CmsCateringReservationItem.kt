package cms.model

/**
 * A catering order or reservation the member tapped; url is its detail page.
 */
class CmsCateringReservationItem(val url: String)
