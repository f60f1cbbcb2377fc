package consumer

import io.reactivex.functions.Consumer
import search.adapter.AnalyticsHelper

/** Hands the fetched hot keywords to the search page's view model. */
class SearchDataConsumer(private val viewModel: AnalyticsHelper) : Consumer<List<String>> {
    override fun accept(hotKeywords: List<String>) {
        viewModel.onSearchDataFetched(hotKeywords)
    }
}
