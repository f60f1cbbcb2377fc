package app.bootstrap

import androidx.lifecycle.LiveData
import com.torlanix.filter.ContentFilter

/**
 * Public surface of a content view model: state, reload, filter and clearing the state.
 */
interface ContentViewModel {

    /**
     * Exposed as read-only LiveData, so observers cannot set the state.
     */
    val stateLiveData: LiveData<LoadingState>

    fun reload()

    fun setFilter(contentFilter: ContentFilter)

    fun clearState()
}
