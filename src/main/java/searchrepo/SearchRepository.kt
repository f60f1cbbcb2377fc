/*
 * Runs the shop's sale-page search query and turns its nullable GraphQL answer into a Result;
 * SearchResultViewModel calls search once per page with that page's start index and page size.
 */
package searchrepo

import categoryfilter.CategoryFilterItem
import com.torlanix.graphql.api.search.SearchSalePageQuery
import config.AppConfig
import graphql.toQueryExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.hash.ProductCardItem
import java.math.BigDecimal

/** Searches the shop's sale pages, a page at a time. */
class SearchRepository {

    /** One page of results, the number of all results, who answered, keywords to offer, and the results' categories. */
    class Result(
        val items: List<ProductCardItem>,
        val totalCount: Int,
        val provider: String?,
        val hotKeywords: List<String>,
        val categories: List<CategoryFilterItem>,
    )

    /** Throws when the request fails or the server answers with errors. */
    suspend fun search(condition: SearchSalePageQuery.Condition, startIndex: Int, maxCount: Int): Result {
        /**
         * Only the query runs on the IO dispatcher; the mapping below resumes on the caller's
         * dispatcher.
         */
        val response = withContext(Dispatchers.IO) {
            SearchSalePageQuery(AppConfig.instance.getShopId(), condition, startIndex, maxCount).toQueryExecutor().execute()
        }
        /**
         * Any error discards the whole answer, data included, and the messages joined with commas
         * become the exception text.
         */
        if (response.hasErrors()) {
            throw IllegalStateException(response.errors.joinToString { it.message.orEmpty() })
        }
        val result = response.data?.searchSalePage
        /**
         * A sale page without an id is dropped, so a page can hold fewer items than maxCount; a
         * missing price becomes zero.
         */
        val items = result?.salePages.orEmpty().filterNotNull().mapNotNull { salePage ->
            val id = salePage.salePageId ?: return@mapNotNull null
            val picture = salePage.picUrl.orEmpty()
            ProductCardItem(
                id = id,
                name = salePage.title.orEmpty(),
                imageUrls = listOfNotNull(salePage.picUrl),
                defaultImage = picture,
                price = BigDecimal.valueOf(salePage.price ?: 0.0),
                suggestPrice = BigDecimal.valueOf(salePage.suggestPrice ?: 0.0),
                isSoldOut = salePage.isSoldOut ?: false,
                isComingSoon = false,
                isFavorite = false,
                isShowAddToCart = true,
            )
        }
        /**
         * Categories without an id are dropped, and a missing count becomes 0.
         */
        val categories = result?.categories.orEmpty().filterNotNull().mapNotNull { category ->
            category.id?.let { CategoryFilterItem(it, category.name.orEmpty(), category.count ?: 0, emptyList()) }
        }
        /**
         * With no totalCount, this page's item count is used instead: 20 items gives 20, so the
         * view model asks for no further page once 20 are loaded.
         */
        return Result(items, result?.totalCount ?: items.size, result?.provider, result?.hotKeywords.orEmpty().filterNotNull(), categories)
    }
}
