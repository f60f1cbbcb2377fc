package app.observers

import androidx.lifecycle.MutableLiveData

/**
 * Raises a one-off signal on a view model's live data (for example "show the error view" or
 * "binding done"): its observers run once more. Safe from any thread.
 */
object Analytics {

    fun trackEvent(data: MutableLiveData<Unit>) {
        data.postValue(Unit)
    }
}
