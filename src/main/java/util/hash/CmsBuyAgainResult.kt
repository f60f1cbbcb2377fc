package util.hash

import com.torlanix.data.model.cms.model.data.CmsProduct

/** A buy-again card's add-to-cart outcome: the [product] that was put in the cart. */
data class CmsBuyAgainResult(val product: CmsProduct)
