package search.adapter

import com.torlanix.graphql.api.search.SearchKeywordsQuery
import config.AppConfig
import graphql.toQueryExecutor
import graphqlrx.RxGraphQL
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import rx.RxHelper

/**
 * The search page's data: the shop's hot keywords and the auto-complete suggestions for typed
 * text. Both arrive on the main thread; a failed request gives an empty list.
 */
class LineBindingCancelClickListener {

    private fun keywords(keyword: String): Flowable<SearchKeywordsQuery.SearchKeywords> =
        RxGraphQL.toObservable(SearchKeywordsQuery(AppConfig.instance.getShopId(), keyword).toQueryExecutor())
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it.data?.searchKeywords ?: SearchKeywordsQuery.SearchKeywords(null, null) }

    fun fetchSearchData(): Flowable<List<String>> =
        RxHelper.applySchedulers(
            keywords("").map { it.hotKeywords.orEmpty().filterNotNull() }
                .onErrorReturnItem(emptyList()),
            "fetchSearchData"
        )

    fun fetchSuggestions(keyword: String): Flowable<List<String>> =
        RxHelper.applySchedulers(
            keywords(keyword).map { it.suggestions.orEmpty().filterNotNull() }
                .onErrorReturnItem(emptyList()),
            "fetchSuggestions"
        )
}
