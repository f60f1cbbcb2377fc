package app.shoppingcart.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The cart preview: the product groups to show, a signal when the cart is empty, and whether it
 * is still loading.
 */
class ShoppingCartPreviewViewModel(
    val service: ShoppingCartPreviewService = ShoppingCartPreviewService(),
) : ViewModel() {

    val previewProducts = MutableStateFlow<List<ShoppingCartPreviewWrapper>>(emptyList())

    /** Raised when the loaded cart is empty. */
    val eventLiveData = MutableLiveData<Unit>()

    private val result = MutableLiveData(CardListResult(true))

    fun resultLiveData(): MutableLiveData<CardListResult> = result

    fun load() {
        result.value = CardListResult(true)
        viewModelScope.launch {
            ShoppingCartPreviewLoader(this@ShoppingCartPreviewViewModel).loadShoppingCartPreviewData()
        }
    }
}
