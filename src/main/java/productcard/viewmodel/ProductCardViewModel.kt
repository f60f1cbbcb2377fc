package productcard.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import groupedlivedata.MutableGroupedLiveData
import message.ViewMessage
import productcard.ProductCardRepo
import java.util.concurrent.ConcurrentHashMap

/**
 * The product cards' shared state: the messages of each card's actions (keyed by the card's product
 * id) and the sale pages already fetched for quick add-to-cart.
 */
class ProductCardViewModel(val repository: ProductCardRepo) : ViewModel() {

    val groupedLiveData = MutableGroupedLiveData<Int, ViewMessage>()

    private val salePages = ConcurrentHashMap<Int, SalePageWrapper>()

    private val mutableFavoriteRemoved = MutableLiveData<Int>()

    /** The product id of the card last taken off the favourites. */
    val favoriteRemoved: LiveData<Int> = mutableFavoriteRemoved

    /**
     * The product's sale page, fetched once per list load. When it can't be had, the card is sent
     * the data-error message and null comes back; when it has several options and the card names
     * none, the card is sent the option choice and null comes back.
     */
    suspend fun prepareSalePageWrapperOrSendEvent(productId: Int): SalePageWrapper? {
        val salePage = salePages[productId] ?: repository.getProductInfo(productId)
        if (salePage == SalePageWrapper.EMPTY) {
            groupedLiveData.postValue(productId, ViewMessage.Message(repository.getDataErrorMessage()))
            return null
        }
        salePages[productId] = salePage
        if (salePage.skuPropertySetList.size > 1 && repository.getCachedProduct(productId)?.skuId == null) {
            groupedLiveData.postValue(productId, ViewMessage.ChooseOption(salePage, repository.dataSource.getSalePageWrapper(productId)))
            return null
        }
        return salePage
    }

    fun onFavoriteRemoved(productId: Int) {
        mutableFavoriteRemoved.postValue(productId)
    }

    /** The list registered new cards: sale pages are fetched again on the next action. */
    fun loadProductInfo() {
        salePages.clear()
    }

    fun refresh() = loadProductInfo()
}

/** Sets the card's message on the main thread, from whichever thread the action ends on. */
internal fun <K : Any, T> MutableGroupedLiveData<K, T>.postValue(key: K, value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        putValue(key, value)
    } else {
        Handler(Looper.getMainLooper()).post { putValue(key, value) }
    }
}
