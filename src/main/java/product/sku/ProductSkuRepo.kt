/*
 * Wraps a SkuModel and runs the network work behind SKU selection. It adds the chosen SKU to the
 * cart and refreshes the back-in-stock list and the per-SKU quantities. The two update methods
 * replace dataSource.backInStockList and dataSource.relatedCategory in place. Anything that reads
 * the shared model sees the new values only after those suspend calls have finished.
 */
package product.sku

import app.api.SkuQtyBlock
import brivono.BackInStockService
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.shoppingcart.InsertItemOption
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cartapi.ShoppingCartApi

class ProductSkuRepo(val dataSource: SkuModel) {

    /**
     * Returns the addToCart response body as is, and that body may be null.
     */
    suspend fun addItemToShoppingCart(
        quantity: Int,
        sku: SkuProperty,
        deliverPeriod: DeliverPeriodItem?,
        insertItemOption: InsertItemOption?
    ): ReturnCode? {
        val skuId = sku.skuId


        // Points pay applies only when a deliver period is given and its pointsPayType is
        // non-zero, so a null deliverPeriod counts as false. For example, pointsPayType 2 with
        // points 150 gives payType "PointsPay" and a setting id of 150. A pointsPayType of 0 gives
        // "" and 0.
        val isPointsPay = deliverPeriod?.let { it.pointsPayType != 0 } == true
        val payType = if (isPointsPay) {
            "PointsPay"
        } else {
            ""
        }

        val pointPaySettingId: Int = when {
            isPointsPay -> {
                // isPointsPay can only be true when deliverPeriod is non-null, so the elvis here
                // only covers null points.
                deliverPeriod?.points ?: 0
            }
            else -> 0
        }

        val addToCartResponse = ShoppingCartApi
            .addToCart(
                AppConfig.AppId.getValue(),
                dataSource.relatedCategory.productId,
                skuId.toInt(),
                quantity,
                payType,
                pointPaySettingId,
                true,
                insertItemOption
            )
        return addToCartResponse.body()
    }

    fun getAddToCartType(): AddToCartType {
        return dataSource.getAddToCartType()
    }

    /**
     * Returns false when the model has no regularOrderSetting.
     */
    fun isGameBallOrder(): Boolean {
        return dataSource.regularOrderSetting?.provider == RegularOrderProvider.GameBall
    }

    suspend fun updateBackInStockList() {
        // Null entries, and entries whose id is null, are dropped before the list is stored.
        val res = BackInStockService().fetchSkuList(dataSource.relatedCategory.productId.toString())
        dataSource.backInStockList = res.map {
            it?.id
        }.filterNotNull()
    }


    suspend fun updateSellingQty() {
        val skuIds = dataSource.relatedCategory.skuPropertySetList.map { it.skuId.toInt() }
        // SkuQtyBlock is run on the IO dispatcher so that its blocking work stays off the caller's
        // thread.
        val skuListResp = withContext((Dispatchers.IO)) { SkuQtyBlock(skuIds) }

        // Rebuilds relatedCategory through copy and keeps the SKU order. Each SKU is matched by id
        // against the response, and find takes the first match when ids repeat. A SKU with no
        // match keeps its old sellingQty and stockQty.
        dataSource.relatedCategory = dataSource.relatedCategory.let { relatedCategory ->
            relatedCategory.copy(
                skuPropertySetList = relatedCategory.skuPropertySetList.map { skuProperty ->
                    val lastSkuListResp =
                        skuListResp.find { skuListResp ->
                            skuProperty.skuId == skuListResp.SaleProductSKUId.toLong()
                        }

                    lastSkuListResp?.let { skuListResp ->
                        skuProperty.copy(
                            sellingQty = skuListResp.SellingQty,
                            stockQty = skuListResp.StockQty
                        )
                    } ?: skuProperty.copy()
                }
            )
        }
    }
}
