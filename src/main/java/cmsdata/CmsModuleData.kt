package cmsdata

import com.torlanix.data.model.cms.model.data.CmsProduct

/** A product card of a CMS product module (layout A). */
data class CmsProductAData(val product: CmsProduct?)

/** A product card of a CMS product module (layout B). */
data class CmsProductBData(val product: CmsProduct?)

/** A campaign of a CMS campaign module. */
data class CmsActivityData(val content: Content) {
    data class Content(val title: CharSequence?)
}

/** The staff board module: the brands its list opens with. */
data class CmsStaffBoardData(val content: Content) {
    data class Content(val brandData: List<String>)
}

/** An order shown by the CMS reservation-orders module. */
data class CmsOrder(val orderId: String)
