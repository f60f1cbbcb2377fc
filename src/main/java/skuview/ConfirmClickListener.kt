package skuview

import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import brivono.BackInStockHelper
import com.torlanix.product.sku.QtyLayout
import kotlinx.coroutines.launch
import navigation.ActivityFinisher
import product.sku.AddToCartType
import resources.R
import stock.StockStatus

/**
 * The SKU sheet's confirm button: puts the chosen SKU in the cart; a sold-out SKU instead gets
 * the member's back-in-stock notice, or loses it once asked for. Without a chosen SKU the
 * quantity row asks for one. On success the sheet tells its host and closes (buy now goes on to
 * the cart); otherwise the server's message shows.
 */
class ConfirmClickListener(private val skuView: SkuView) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = skuView.viewModel
        if (viewModel.selectedSkuProperty.value == null) {
            skuView.findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)?.showChoosePropToast()
            return
        }
        val status = viewModel.soldOutState.value?.status
        if (status == StockStatus.SoldOut || status == StockStatus.Subscribed) {
            val salePageId = viewModel.productSkuRepo.dataSource.relatedCategory.productId.toString()
            val skuId = viewModel.selectedSkuProperty.value!!.skuId.toString()
            val helper = BackInStockHelper(skuView.context)
            if (status == StockStatus.SoldOut) {
                helper.subscribe(salePageId, skuId) { viewModel.setBackInStock(true) }
            } else {
                helper.unsubscribe(salePageId, skuId) { viewModel.setBackInStock(false) }
            }
            return
        }
        viewModel.viewModelScope.launch {
            val result = viewModel.addToCart()
            val context = skuView.context
            if (result?.ReturnCode == SUCCESS) {
                Toast.makeText(context.applicationContext, context.getString(R.string.add_cart_success), Toast.LENGTH_SHORT).show()
                skuView.notifyAddToCartSuccess()
                // Buy now goes on to the cart.
                if (viewModel.productSkuRepo.dataSource.getAddToCartType() == AddToCartType.BuyNow) ActivityFinisher.openShoppingCart(context)
                skuView.callback?.onDismiss()
            } else {
                val message = result?.Message?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.add_cart_choose_correct_prop_and_qty)
                Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private companion object {
        /** The cart's answer to a successful add. */
        const val SUCCESS = "API5101"
    }
}
