package rg

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/**
 * One applicable activity row; [lastItem] marks the last row shown and [highlighted] paints it
 * white.
 */
class ProductSpecEvent(@JvmField val model: ProductApplicableActivityDetailModel) {
    @JvmField
    var lastItem: Boolean = false

    @JvmField
    var highlighted: Boolean = false
}
