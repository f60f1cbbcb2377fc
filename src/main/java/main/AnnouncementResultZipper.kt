/*
 * Works as an RxJava BiFunction that zips the two streams. It does no filtering and passes both
 * lists straight to the AnnouncementResult constructor.
 */
package main

import announcementdata.AnnouncementResult
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppAnnouncementQuery
import io.reactivex.functions.BiFunction

/** Joins the announcements and the forced-logout versions into one result. */
object AnnouncementResultZipper :
    BiFunction<List<AppAnnouncementQuery.AppAnnouncement>, List<ForceLogoutVersion>, AnnouncementResult> {
    override fun apply(
        announcements: List<AppAnnouncementQuery.AppAnnouncement>,
        versions: List<ForceLogoutVersion>,
    ): AnnouncementResult = AnnouncementResult(announcements, versions)
}
