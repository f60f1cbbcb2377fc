package i5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import salepage.SalePageItem

/** The browse history's products, whether it is empty, and whether it is loading. */
class HistoryViewModel(val repository: HistoryRepositoryImpl) : ViewModel() {

    val products = MutableLiveData<List<SalePageItem>>()

    val empty = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

    suspend fun load(ids: String) {
        try {
            val items = repository.loadProducts(ids)
            products.value = items
            empty.value = items.isEmpty()
        } finally {
            loading.value = false
        }
    }

    /** The history was cleared. */
    fun clear() {
        products.value = emptyList()
        empty.value = true
    }
}
