package skuview

import android.view.View
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import kotlinx.coroutines.CoroutineScope
import regularorder.RegularOrderOptions

/**
 * Shows the regular-order choices of the SKU panel: the option view while options exist, and the
 * times field only for a continuous regular order. The option list itself comes from the panel's
 * live data.
 */
class SkuOptionsBinder(
    private val data: RegularOrderOptions?,
    private val skuOptionView: ProductSkuOptionView,
    private val skuView: SkuView,
    private val regularOrderTimesLayout: RegularOrderTimesLayout,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        skuOptionView.visibility = if (data == null) View.GONE else View.VISIBLE
        regularOrderTimesLayout.visibility = if (data?.isContinuous == true) View.VISIBLE else View.GONE
    }
}
