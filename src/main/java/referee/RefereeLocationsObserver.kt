/*
 * Receives one store-list response and either hands it on or shows an alert dialog. Only a
 * response with code API0001 and a non-null datum reaches callback. Anything else shows the
 * response's own message, and a stream error shows the system-busy text.
 */
package referee

import android.app.AlertDialog
import android.view.View
import app.R
import com.torlanix.data.model.brivanor.ReturnCode
import com.torlanix.data.model.referee.RefereeLocationList
import com.torlanix.settings.referee.LocationRefereeListFragment
import dialog.AlertDialogCallbacks
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Hands the loaded store list to [callback]. A refused load shows the server's message, a failed
 * one the system-busy message.
 */
class RefereeLocationsObserver(
    private val callback: LocationRefereeListFragment.RefereeLocationsCallback,
    private val fragment: LocationRefereeListFragment,
) : DisposableSubscriber<RefereeLocationList>() {

    override fun onNext(list: RefereeLocationList) {
        if (ReturnCode.API0001.name == list.returnCode && list.datum != null) {
            callback.onLocationsLoaded(list)
        } else {
            showMessage(list.message)
        }
    }

    override fun onError(t: Throwable) {
        // If the fragment has no context, the message is null and the dialog shows without text.
        showMessage(fragment.context?.getString(R.string.alert_system_busy))
    }

    override fun onComplete() {}

    private fun showMessage(message: String?) {
        // The progress bar is hidden before the activity check, so it stops even when no dialog
        // can be shown.
        fragment.progressBar?.visibility = View.GONE
        val activity = fragment.activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.ok, AlertDialogCallbacks.dismiss)
            .show()
    }
}
