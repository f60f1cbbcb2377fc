/*
 * Holds the state of a tag-category product list. A load runs one repository search per tag word,
 * merges the hits by sale-page id and publishes them through LiveData together with a success flag
 * and a change signal. Changing the order reruns the load, while changing the list mode only sets
 * the mode and fires a matching event. Construction sets the order label and starts the first
 * load, so observers that subscribe later receive the latest values. Each new load cancels the one
 * before it.
 */
package tagcategorymodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.torlanix.category.SalePageOrderType
import com.torlanix.graphql.api.search.SearchSalePageQuery
import crash.CrashReporter
import dynamiclink.DynamicLinkParameters
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import n2.ListMode
import productcard.TraceManager
import salepage.SalePageItem
import searchrepo.SearchRepository

/**
 * The products of a tag category: the sale pages that hold any of the smart tag's words [tags]
 * (the shop's search, per word, in the current order), laid out in the current list mode.
 */
class ReminderState(
    private val tags: List<String>,
    val traceManager: TraceManager,
    private val repository: SearchRepository = SearchRepository(),
) : ViewModel() {

    val salePageList = MutableLiveData<List<SalePageItem>>()

    /** The list changed; its adapter shows [salePageList] again. */
    val dataChangedEvent = MutableLiveData<Unit>()

    /** Whether the last load failed. */
    val statusEvent = MutableLiveData<Boolean>()

    val productCardEvent = MutableLiveData<Any>()

    val addToCartEvent = MutableLiveData<Int>()

    val listMode = MutableLiveData<ListMode>()

    val largeModeEvent = MutableLiveData<Unit>()

    val gridModeEvent = MutableLiveData<Unit>()

    val orderByText = MutableLiveData<String>()

    /**
     * Starts at SalePageOrderType.c; only changeOrder sets it, and every search in refresh reads
     * it.
     */
    var order: SalePageOrderType = SalePageOrderType.c
        private set

    private var loadJob: Job? = null

    init {
        orderByText.value = AppContextHolder.get().getString(order.getResourceId())
        refresh()
    }

    fun changeListMode(mode: ListMode) {
        listMode.value = mode
        when (mode) {
            // Only LARGE and GRID fire a one-shot event; any other mode just updates listMode.
            ListMode.LARGE -> largeModeEvent.value = Unit
            ListMode.GRID -> gridModeEvent.value = Unit
            else -> Unit
        }
    }

    fun changeOrder(order: SalePageOrderType) {
        this.order = order
        orderByText.value = AppContextHolder.get().getString(order.getResourceId())
        refresh()
    }

    /** Loads the tag category's products again, up to [MAX_COUNT] of them. */
    fun refresh() {
        // Cancelling the previous load first keeps two loads from running side by side.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // Keyed by sale-page id in insertion order, so a product that several words find
                // appears once, at its first match and with that match's data. For example, tags
                // ["a","b"], where "a" finds 7 and "b" finds 9 and 7, give [7, 9]. Empty tags give
                // an empty list with statusEvent true.
                val found = LinkedHashMap<Int, SalePageItem>()
                for (word in tags) {
                    val condition = SearchSalePageQuery.Condition(
                        word, order.getOrderType(), emptyList(), emptyList(), emptyList(), emptyList(), false, 0
                    )
                    repository.search(condition, 0, MAX_COUNT).items.forEach {
                        found.getOrPut(it.id) {
                            // The picture is the first image URL, or defaultImage when there is
                            // none; both prices become Double.
                            SalePageItem(it.id, it.name, it.imageUrls.firstOrNull() ?: it.defaultImage, it.price.toDouble(),
                                it.suggestPrice.toDouble(), it.isSoldOut)
                        }
                    }
                }
                salePageList.value = found.values.toList()
                statusEvent.value = true
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                // On failure the screen gets an empty list, not the previous one, and statusEvent
                // is false.
                CrashReporter.logException(t)
                salePageList.value = emptyList()
                statusEvent.value = false
            }
            // Fires after success and after failure, but not after cancellation, because the
            // rethrow leaves the block first.
            dataChangedEvent.value = Unit
        }
    }

    /** Shares the tag category's link, with its campaign parameters, through the share sheet. */
    fun createShareLink(params: DynamicLinkParameters) {
        val utm = params.utmParameters
        // Only UTM values that are neither null nor empty go in, each URL-encoded as UTF-8; a
        // source of "app" and a medium of "share" with no campaign give
        // utm_source=app&utm_medium=share.
        val query = listOf(
            "utm_source" to utm.source,
            "utm_medium" to utm.medium,
            "utm_campaign" to utm.campaign,
        ).filter { !it.second.isNullOrEmpty() }
            .joinToString("&") { "${it.first}=${java.net.URLEncoder.encode(it.second, "UTF-8")}" }
        // The query joins an existing one with "&" or starts one with "?"; the link stays
        // unchanged when no UTM value is left.
        val separator = if (params.link.contains('?')) "&" else "?"
        val link = if (query.isEmpty()) params.link else params.link + separator + query
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        // The NEW_TASK flag lets the chooser start from a context that is not an activity, such as
        // an application context.
        AppContextHolder.get().startActivity(
            Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        private const val MAX_COUNT = 100
    }
}
