package ranking

import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery

/** The shop's hot sale ranking, in the order the server ranks it. */
class ProductItemData(val items: List<HotSaleRankingListQuery.HotSaleRankingList>) {
    companion object {
        @JvmStatic
        fun create(items: List<HotSaleRankingListQuery.HotSaleRankingList>): ProductItemData = ProductItemData(items)
    }
}
