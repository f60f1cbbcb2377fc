package product.sku

import analytics.tracking.HomeSectionItem
import android.content.Context
import android.os.Parcelable
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * What the SKU dialog and the store stock query work on: the chosen sale page, how the choice
 * was reached (for tracking), its regular-order setting, the SKUs the member asked to be told
 * about when back in stock, and the items already in a promotion basket.
 */
class SkuModel(val context: Context) {

    var relatedCategory: SkuSalePage = SkuSalePage.EMPTY

    val salePageInfo: SkuSalePage
        get() = relatedCategory

    var regularOrderSetting: RegularOrderSetting? = null

    var backInStockList: List<String> = emptyList()

    var basketItemList: ArrayList<Parcelable>? = null

    private var mode: HomeSectionItem? = null

    val config: SkuConfig
        get() = SkuConfig(relatedCategory)

    val isMemberOnly: Boolean
        get() = relatedCategory.isMemberOnly

    /** A regular order needs both the sale page's shipping type and its setting. */
    val isRegularOrder: Boolean
        get() = relatedCategory.isRegularOrder && regularOrderSetting != null

    fun setSalePage(salePage: SalePageWrapper, mode: HomeSectionItem) {
        relatedCategory = SkuSalePage.from(salePage)
        this.mode = mode
    }

    fun getAddToCartType(): AddToCartType = mode?.trackingInfo ?: AddToCartType.Unknown
}
