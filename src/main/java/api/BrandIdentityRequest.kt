package api

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.graphql.api.BrandIdentityQuery
import graphql.GraphQLResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs the brand identity query on the web GraphQL host; blocks, so run it off the main thread. */
class BrandIdentityRequest(
    private val query: BrandIdentityQuery,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> GraphQLResponse<BrandIdentityQuery.Data>? {
    override suspend fun invoke(scope: CoroutineScope): GraphQLResponse<BrandIdentityQuery.Data>? =
        TorlaNixApiClientV2.webGraphQLClient.query(query).execute()
}
