package shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The shopping price hint a product page shows, such as how much more buys free shipping; null
 * when there is none.
 */
object ShoppingPriceHintState {

    private val hint = MutableLiveData<String?>(null)

    val priceHintLiveData: LiveData<String?>
        get() = hint

    /** Sets the hint; null clears it. */
    fun update(text: String?) {
        hint.value = text
    }
}
