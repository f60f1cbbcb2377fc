/*
 * Maps an announcement GraphQL response to a plain list. A missing data block or a missing list
 * yields an empty list, so the result is never null.
 */
package main

import com.torlanix.graphql.api.AppAnnouncementQuery
import graphql.GraphQLResponse
import io.reactivex.functions.Function

/** The announcements of the response, without empty entries. */
object AnnouncementMapper : Function<GraphQLResponse<AppAnnouncementQuery.Data>, List<AppAnnouncementQuery.AppAnnouncement>> {
    override fun apply(response: GraphQLResponse<AppAnnouncementQuery.Data>): List<AppAnnouncementQuery.AppAnnouncement> =
        response.data?.appAnnouncement?.filterNotNull() ?: emptyList()
}
