/*
 * Maps raw responses for the hot sale screen, with the branch chosen by kind. Kind 0 unwraps VIP
 * member display settings and yields their data only when the return code is API0001, otherwise
 * null. Any other kind turns a hot sale ranking GraphQL response into ProductItemData.
 */
package app.bootstrap

import api.ApiReturnCode as ReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import graphql.GraphQLResponse
import io.reactivex.functions.Function
import ranking.ProductItemData

/**
 * Kind 0 returns the VIP member display settings data when the response succeeded, else null.
 * Any other kind maps a hot sale ranking query response into ProductItemData.
 */
class HotSaleRankingMapper(val kind: Int) : Function<Any, Any?> {

    /**
     * Returns Any? because kind 0 can yield null, so callers must be ready for a null result.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> {
                val result = t as VIPMemberDisplaySettings

                when {
                    ReturnCode.API0001.toString() == result.returnCode -> {
                        ((result.data))
                    }
                    else -> {
                        (null)
                    }
                }
            }
            else -> {
                val response = t as GraphQLResponse<HotSaleRankingListQuery.Data>

                // Both a missing data object and a missing ranking list end up as null here.
                val rankingData: List<HotSaleRankingListQuery.HotSaleRankingList?>? =
                    response.data?.let { data -> data.hotSaleRankingList }

                // With no ranking list the result is still a ProductItemData, built from an empty
                // list.
                if (rankingData == null) {
                    return (ProductItemData.create(emptyList()))
                }

                // Null entries are dropped, so a list of [a, null, b] gives ProductItemData built
                // from [a, b].
                val items: List<HotSaleRankingListQuery.HotSaleRankingList> = rankingData.filterNotNull()

                return ProductItemData.create(items)
            }
        }
    }

    /**
     * Shared instances: vipSettingsInstance uses kind 0 and hotSaleInstance uses kind 1.
     */
    companion object {

        @JvmField
        val vipSettingsInstance: HotSaleRankingMapper = HotSaleRankingMapper(0)

        @JvmField
        val hotSaleInstance: HotSaleRankingMapper = HotSaleRankingMapper(1)
    }
}
