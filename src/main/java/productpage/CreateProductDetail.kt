package productpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.ProductPageActivity
import router.AppRouter

/** Opens the product page of a sale page. */
class ProductDetailNavigator(private val salePageId: Int) {

    /** Starts the product page; [extras] are added to its arguments. */
    fun execute(context: Context?, extras: Bundle?) {
        context ?: return
        val args = ProductPageActivityArgs(salePageId = salePageId, salePageKind = SalePageKindDef.Normal.name).toBundle()
        extras?.let { args.putAll(it) }
        context.startActivity(Intent(context, ProductPageActivity::class.java).putExtras(args))
    }
}

/** The product page of sale page [salePageId]. */
fun AppRouter.createProductDetail(salePageId: Int): ProductDetailNavigator = ProductDetailNavigator(salePageId)
