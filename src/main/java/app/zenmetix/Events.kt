package app.zenmetix

/** A message the member zone shows as a toast. */
data class ToastMessage(val message: String)

/** The app is too old for the member zone; the member is asked to update. */
class UpdateRequiredEvent

/** The member chose to log out. */
class LogoutEvent

/** Whether a new profile photo was stored. */
data class PhotoUploadState(val isSuccess: Boolean)

/** Whether the profile photo was deleted. */
typealias CardEntryParams = ShowDeletePhotoResult

/** The member zone's progress events, under the names its steps use. */
typealias LoadingState = ShowProgressBar
typealias LoadingState3 = ShowProgressBar

/** A request of the member zone failed; shouldBackToHome sends the member back home. */
typealias ShowApiErrorState = ShowApiError
