package announcementdata

import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppAnnouncementQuery

/** The shop's current announcements with the app versions whose earlier logins are forced out. */
class AnnouncementResult(
    val announcements: List<AppAnnouncementQuery.AppAnnouncement>,
    val forceLogoutVersions: List<ForceLogoutVersion>,
)
