package uh

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import crash.CrashReporter
import filterwrapper.FilterItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * A filter sheet's state: its rows, and whether its options are loading. Without a [source] it
 * shows nothing and its actions do nothing.
 */
class ProductFilterViewModel(private val source: ProductFilterSource? = null) : ViewModel() {

    val wrappers = MutableLiveData<List<FilterItem>>()

    val loading = MutableLiveData<Boolean>()

    /** Whether the options are being fetched again. */
    val refreshing = MutableLiveData<Boolean>()

    suspend fun fetchFilters(showLoading: Boolean) {
        val source = source ?: return
        if (showLoading) loading.value = true
        try {
            source.load()
            wrappers.value = source.items()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CrashReporter.logException(t)
            wrappers.value = emptyList()
        } finally {
            loading.value = false
            refreshing.value = false
        }
    }

    fun onTagClick(groupId: String, tagId: String) = update { it.onTagClick(groupId, tagId) }

    fun onExpandableTagClick(groupId: String, tagId: String, selected: Boolean) =
        update { it.onExpandableTagClick(groupId, tagId, selected) }

    fun onShowMoreClick() = update { it.showMore() }

    fun onClearClick() = update { it.clear() }

    fun onApplyClick() {
        source?.apply()
    }

    private fun update(change: (ProductFilterSource) -> Unit) {
        val source = source ?: return
        change(source)
        wrappers.value = source.items()
    }

    /** Loads the options again in the background. */
    fun refresh() {
        refreshing.value = source != null
        viewModelScope.launch { fetchFilters(false) }
    }
}
