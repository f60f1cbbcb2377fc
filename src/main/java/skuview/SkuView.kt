package skuview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import price.PriceFormatHelper
import product.sku.SkuProperty
import resources.R
import skuviewmodel.SkuViewModel
import java.math.BigDecimal

/**
 * The SKU sheet's content: price, chosen SKU, stock, the option levels and the quantity row. Its
 * host sets [lifecycleOwner], [viewModel] and [callback] before the observers are bound.
 */
class SkuView(context: Context) : FrameLayout(context) {

    lateinit var lifecycleOwner: LifecycleOwner

    lateinit var viewModel: SkuViewModel

    var callback: SkuCallback? = null

    private var onAddToCartSuccess: (() -> Unit)? = null

    private val priceText: TextView
    private val suggestPriceText: TextView
    private val stockText: TextView
    private val selectedText: TextView

    /** Selling quantity of every SKU, shown while none is chosen. */
    private var totalStock = 0

    init {
        inflate(context, R.layout.layout_product_sku, this)
        priceText = findViewById(R.id.layout_product_sku_price)
        suggestPriceText = findViewById(R.id.layout_product_sku_suggest_price)
        stockText = findViewById(R.id.layout_product_sku_stock)
        selectedText = findViewById(R.id.layout_product_sku_selected)
    }

    fun setOnAddToCartSuccess(listener: () -> Unit) {
        onAddToCartSuccess = listener
    }

    fun notifyAddToCartSuccess() {
        onAddToCartSuccess?.invoke()
    }

    /** The suggested price shows only above the selling price. */
    fun showPrice(price: BigDecimal, suggestPrice: BigDecimal) {
        priceText.text = PriceFormatHelper.formatPrice(price)
        if (suggestPrice > price) {
            suggestPriceText.text = PriceFormatHelper.formatPrice(suggestPrice)
            suggestPriceText.visibility = View.VISIBLE
        } else {
            suggestPriceText.visibility = View.GONE
        }
    }

    fun showSkus(skus: List<SkuProperty>) {
        totalStock = skus.filter { it.isShow }.sumOf { it.sellingQty }
        if (viewModel.selectedSkuProperty.value == null) showStock(totalStock)
    }

    fun showStock(qty: Int) {
        stockText.text = context.getString(R.string.product_stock_qty, qty.toString())
        stockText.visibility = if (qty > 0) View.VISIBLE else View.GONE
    }

    /** The chosen SKU's option names, or a prompt to choose while none is. */
    fun showSelectedSku(sku: SkuProperty?) {
        selectedText.text = sku?.propertyNameSet?.replace(product.sku.SkuSalePage.LEVEL_SEPARATOR, " ")
            ?: context.getString(R.string.product_select_sku)
        if (sku == null) showStock(totalStock)
    }
}
