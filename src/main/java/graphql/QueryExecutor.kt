package graphql

import com.torlanix.base.api.TorlaNixApiClientV2
import graphqlclient.GraphQLCall

/**
 * A call of this query on the BFF client; execute() blocks, so run it off the main thread.
 */
fun <D : LoadingState2.ReminderLinkAction, T, V : LoadingState2.Variables> GraphQLQuery<D, T, V>.toQueryExecutor(): GraphQLCall<T> =
    TorlaNixApiClientV2.bffClient.query(this)
