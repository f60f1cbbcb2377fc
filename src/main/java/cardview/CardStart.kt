/*
 * Gives card views that show a product and observe it one shared start routine. It reads the
 * cached product for elementId from the card view model, turns it into display info for setup, and
 * then observes that same id.
 */
package cardview

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cardinfo.ProductCardInfo
import cardmodel.PriceInfo
import cardmodel.PriceStyle
import cardobserver.ProductCardObserver
import mh.ProductCardImageData
import productcard.viewmodel.ProductCardViewModel
import s2.PriceTextGenerator

/** Shows the product at [elementId] in the card view model's list on this card and follows its actions. */
fun <T> T.startCard(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, elementId: Int)
    where T : View, T : LifecycleBinder, T : ProductCardObserver {
    val viewModel = ViewModelProvider(viewModelStoreOwner)[ProductCardViewModel::class.java]
    // A product missing from the cache leaves the card unchanged and unobserved.
    val item = viewModel.repository.getCachedProduct(elementId) ?: return
    val prices = PriceTextGenerator(context).generate(item.price, item.suggestPrice, item.displayPrice, item.displayPoint)
    // Uses price layout 0 and Normal style. The heart is always visible. An empty imageUrls list
    // falls back to the default image alone.
    setup(ProductCardInfo(item.name, PriceInfo(prices.priceText, prices.suggestPriceText, 0, PriceStyle.Normal),
        ProductCardImageData(item.imageUrls.ifEmpty { listOf(item.defaultImage) }, null, 1.0),
        ProductCardInfo.Favorite(true, item.isFavorite), item.isShowAddToCart))
    // Uses the same id as the lookup, so the buttons act on the product shown.
    observe(viewModelStoreOwner, lifecycleOwner, elementId)
}
