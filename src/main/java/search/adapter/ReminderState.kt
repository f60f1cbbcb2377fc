/*
 * A view model factory that builds the search page's view model from the data source and history
 * recorder it was given.
 */
package search.adapter

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the search page's view model with its data source and history. */
class ReminderState(
    private val application: Application,
    private val repo: LineBindingCancelClickListener,
    private val recorder: SearchHistoryRecorder,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This factory knows only this one view model, so any other requested class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(AnalyticsHelper::class.java)) {
            return AnalyticsHelper(application, repo, recorder) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
