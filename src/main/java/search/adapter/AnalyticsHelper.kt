package search.adapter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import analytics.AnalyticsTracker
import com.torlanix.R
import com.torlanix.search.SearchViewState
import com.torlanix.search.SearchVm
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import search.model.SearchItem
import searchitem.SearchDivider
import searchitem.SearchLogFooter
import searchitem.SearchLogItem

/**
 * The search page's rows: the latest three history keywords (more on demand), the hot keywords,
 * or the auto-complete suggestions while the user types.
 */
class AnalyticsHelper(
    application: Application,
    val repo: LineBindingCancelClickListener,
    val searchLogRepo: SearchHistoryRecorder,
) : AndroidViewModel(application) {

    val compositeDisposable = CompositeDisposable()

    val items: MutableList<SearchItem<*>> = mutableListOf()

    val itemsData = MutableLiveData<MutableList<SearchItem<*>>>()

    val searchResults: LiveData<SearchVm> = itemsData.map { SearchVm(it) }

    val stateUpdates = MutableLiveData<SearchViewState>()

    /** Whether the history is expanded beyond its first three keywords. */
    var historyShown = false

    private var hotKeywords: List<String> = emptyList()

    private var suggestionRequest: Disposable? = null

    fun onSearchDataFetched(hotKeywords: List<String>) {
        this.hotKeywords = hotKeywords
        stateUpdates.value = SearchViewState.FETCHED
    }

    /**
     * Shows [suggestions]; with none, the page of history and hot keywords (history collapsed).
     */
    fun setSuggestions(suggestions: List<String>) {
        items.clear()
        if (suggestions.isEmpty()) {
            items.addAll(buildPage())
            historyShown = false
        } else {
            suggestions.mapTo(items) { SearchItem(4, it) }
        }
        itemsData.value = items
    }

    /** Fetches suggestions for [text]; blank text brings back the page of history and hot keywords. */
    fun autoComplete(text: String) {
        suggestionRequest?.dispose()
        if (text.isBlank()) {
            setSuggestions(emptyList())
            return
        }
        stateUpdates.value = SearchViewState.AUTO_COMPLETE
        suggestionRequest = repo.fetchSuggestions(text.trim()).subscribe { suggestions ->
            setSuggestions(suggestions)
            if (suggestions.isNotEmpty()) stateUpdates.value = SearchViewState.SUGGESTED
        }.also { compositeDisposable.add(it) }
    }

    private fun buildPage(): List<SearchItem<*>> {
        val app = getApplication<Application>()
        val page = mutableListOf<SearchItem<*>>()
        val history = searchLogRepo.keywords()
        if (history.isNotEmpty()) {
            page.add(SearchItem(0, app.getString(R.string.search_history_title)))
            history.take(3).mapTo(page) { SearchLogItem(it) }
            page.add(SearchItem(3, app.getString(R.string.search_history_more)))
        }
        page.add(SearchDivider(app.getString(R.string.search_hot_keyword_title)))
        if (hotKeywords.isNotEmpty()) page.add(SearchItem(2, hotKeywords))
        return page
    }

    /** The history keywords after the first three, then the clear-history row. */
    fun buildHistoryList(): List<SearchItem<*>> =
        searchLogRepo.keywords().drop(3).map { SearchLogItem(it) } +
            SearchLogFooter(getApplication<Application>().getString(R.string.search_history_clear))

    /** Drops the history section from the rows. */
    fun clearHistory() {
        val dividerIndex = items.indexOfFirst { it is SearchDivider }
        if (dividerIndex > 0) items.subList(0, dividerIndex).clear()
        itemsData.value = items
    }

    fun trackSearch(Category: String, Action: String, label: String) {
        AnalyticsTracker.getInstance().sendGaEvent(Category, Action, label)
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }
}
