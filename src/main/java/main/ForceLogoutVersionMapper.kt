/*
 * Maps the forced-logout query to ForceLogoutVersion models. It drops null entries and entries
 * whose version is null, empty or blank, and a missing list gives an empty result.
 */
package main

import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import graphql.GraphQLResponse
import io.reactivex.functions.Function

/** The forced-logout versions of the response; entries without a version are left out. */
object ForceLogoutVersionMapper : Function<GraphQLResponse<AppForcedLogoutVersionListQuery.Data>, List<ForceLogoutVersion>> {
    override fun apply(response: GraphQLResponse<AppForcedLogoutVersionListQuery.Data>): List<ForceLogoutVersion> =
        response.data?.appForcedLogoutVersionList.orEmpty().filterNotNull().filter { !it.version.isNullOrBlank() }.map {
            ForceLogoutVersion().apply {
                Version = it.version
                // A missing message is stored as an empty string instead of null.
                Message = it.message ?: ""
            }
        }
}
