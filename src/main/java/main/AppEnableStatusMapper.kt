package main

import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import graphql.GraphQLResponse
import io.reactivex.functions.Function

/** The app's enable status; an answer that does not say counts as enabled. */
object AppEnableStatusMapper : Function<GraphQLResponse<AppEnableStatusQuery.Data>, ShopStatus> {
    override fun apply(response: GraphQLResponse<AppEnableStatusQuery.Data>): ShopStatus =
        ShopStatus().apply { IsEnable = response.data?.appEnableStatus?.isEnable ?: true }
}
