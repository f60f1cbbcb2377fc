package cardobserver

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.productcard.view.component.ProductCardFavButton
import groupedlivedata.ObserverRegistry
import favorite.FavoriteStore
import kotlinx.coroutines.launch
import message.ViewMessage
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.addToCartCoroutine
import productcard.viewmodel.removeFavoriteCoroutine

/**
 * Wires a product card's heart (its state read from the favourites kept on the device) and
 * add-to-cart button to the product card view model, and shows
 * the view model's messages about the card: the cart button is off while adding, texts show as
 * toasts.
 */
open class CardButtonsObserver(
    private val context: Context,
    private val favoriteButton: () -> ProductCardFavButton,
    private val cartButton: () -> TextView,
) : ProductCardObserver {

    private val registry = ObserverRegistry()

    override fun observe(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, observeLifecycleEvent: Int) {
        val salePageId = observeLifecycleEvent
        val viewModel = ViewModelProvider(viewModelStoreOwner)[ProductCardViewModel::class.java]
        val cart = cartButton()
        val heart = favoriteButton()
        val observer = Observer<ViewMessage> { message ->
            when (message) {
                ViewMessage.Loading -> cart.isEnabled = false
                ViewMessage.Finished -> cart.isEnabled = true
                is ViewMessage.Message, is ViewMessage.Error, is ViewMessage.ChooseOption -> show(context, message)
                ViewMessage.CartUpdated -> Unit
            }
        }
        viewModel.groupedLiveData.observe(lifecycleOwner, salePageId, observer)
        // GroupedLiveData's own observe shadows the registry's, so the removal is kept here for
        // removeObservers.
        registry.unbinders.add { viewModel.groupedLiveData.removeObserverFromAll(observer) }
        cart.setOnClickListener {
            viewModel.viewModelScope.launch { addToCartCoroutine(true, viewModel, salePageId, salePageId, salePageId) }
        }
        heart.setOnClickListener {
            val favorite = !FavoriteStore(context).sharedPreferences.contains(viewModel.repository.getSalePageId(salePageId).toString())
            heart.setChecked(favorite)
            viewModel.viewModelScope.launch {
                if (favorite) {
                    viewModel.repository.addToFavorite(salePageId)
                } else {
                    removeFavoriteCoroutine(true, viewModel, salePageId, salePageId)
                }
            }
        }
    }

    override fun removeObservers() {
        registry.removeAll()
        registry.unbinders.clear()
    }

    companion object {
        /** Shows a card's text message or error as a toast, an option choice as the option sheet; other messages show nothing. */
        fun show(context: Context, message: ViewMessage) {
            when (message) {
                is ViewMessage.Message -> Toast.makeText(context, message.text, Toast.LENGTH_SHORT).show()
                is ViewMessage.Error -> Toast.makeText(context, message.message, Toast.LENGTH_SHORT).show()
                is ViewMessage.ChooseOption -> (context as? FragmentActivity)?.let {
                    ProductSKUDialogFragment.newInstance(message.salePage, null, message.mode, null).show(it.supportFragmentManager, "TagSKU")
                }
                else -> Unit
            }
        }
    }
}
