/*
 * A ViewModel for the staff-board detail page. It exposes the loaded state, a loading flag and
 * errors as LiveData. fetchStaffBoard fills these through the repository. createDynamicLink builds
 * a share link and takes the title from whatever state is loaded at that moment.
 */
package boarddetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.staffboarddetail.ContentDetailState
import appcontext.AppContextHolder
import crash.CrashReporter
import dynamiclink.DynamicLinkParameters
import link.ShareLinkRequest
import link.UTMSample
import link.createShareLink
import share.ShareData
import kotlin.coroutines.cancellation.CancellationException

/**
 * The staff-board work page's state: the work once loaded, whether a load runs, the errors to
 * show, and sharing the work.
 */
class RelatedCategoryItem(private val repository: StaffBoardDetailRepository) : ViewModel() {

    val staffBoard = MutableLiveData<ContentDetailState>(ContentDetailState.None)

    val isLoading = MutableLiveData(false)

    val errors = MutableLiveData<StaffBoardError>()

    suspend fun fetchStaffBoard(primaryId: String, workId: String) {
        // The .value writes need the main thread, so callers must run this suspend function on it.
        isLoading.value = true
        try {
            val state = repository.fetch(primaryId, workId)
            staffBoard.value = state
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CrashReporter.report(e)
            errors.value = StaffBoardError(e.message.orEmpty())
            // A failure goes to both the one-off errors stream and the page state, with an empty
            // message when the exception has none.
            staffBoard.value = ContentDetailState.Failure(e.message.orEmpty())
        } finally {
            // Runs on success, on failure and on cancellation, so the spinner always stops.
            isLoading.value = false
        }
    }

    /** Builds the work's share link with its campaign tags and opens the share sheet with it. */
    suspend fun createDynamicLink(parameters: DynamicLinkParameters) {
        val utm = parameters.utmParameters
        val link = createShareLink(
            ShareLinkRequest(
                link = parameters.link,
                utm = utm?.let { UTMSample(it.source, it.medium, it.campaign, it.term, it.content) },
                metadata = null
            )
        )
        // Before a successful load the share sheet opens with no title.
        val work = (staffBoard.value as? ContentDetailState.Success)?.staffBoardItem
        ShareData.Builder().apply {
            title = work?.title
            this.link = link
        }.build().share(AppContextHolder.get())
    }
}
