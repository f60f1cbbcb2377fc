/*
 * Handles the confirm button of the referee dialog by sending an insert-referee request and
 * reacting to its answer. The fragment's pageTracker supplies the new-login flag and stores the
 * result; without it nothing is sent. The progress bar is shown before the request and hidden on
 * each answer or error, and the subscription is handed to the fragment's addDisposable.
 */
package referee

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.R
import app.bootstrap.RecommendType
import app.navigation2.AppInfo
import app.navigation2.Navigator
import appcontext.AppContextHolder
import com.torlanix.data.model.brivanor.ReturnCode
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.settings.referee.LocationRefereeListFragment
import config.AppConfig
import dialog.AlertDialogCallbacks
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Binds the store [locationId] as the member's referee. On success the store is remembered and
 * the app returns to its main screen; a refusal shows the server's reason.
 */
class RefereeOkClickListener(
    private val fragment: LocationRefereeListFragment,
    private val locationId: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A null pageTracker ends the click here, before the progress bar is shown.
        val prefs = fragment.pageTracker ?: return
        fragment.progressBar?.visibility = View.VISIBLE
        val request = TorlaNixApiClient.insertReferee(
            RecommendType().value,
            AppConfig.INSTANCE.getShopId(),
            locationId,
            null,
            prefs.isNewRefereeLogin(),
        ).subscribeWith(object : DisposableSubscriber<RefereeInsert>() {
            override fun onNext(insert: RefereeInsert) {
                fragment.progressBar?.visibility = View.GONE
                // With the fragment detached there is no activity, so the answer is dropped after
                // the spinner is hidden.
                val activity = fragment.activity ?: return
                when (insert.returnCode) {
                    ReturnCode.API0001.name -> {
                        AppInfo.showToast(AppContextHolder.getInstance().getContext(), fragment.getText(R.string.referee_binding_succeed_title))
                        // The store name is saved whenever datum exists, and the member name only
                        // when it is non-null.
                        insert.datum?.let { datum ->
                            prefs.setRefereeStore(datum.LocationName)
                            datum.Name?.let { prefs.setRefereeName(it) }
                        }
                        // The current activity is finished before the home screen is opened from
                        // it.
                        activity.finish()
                        Navigator.openHome(activity)
                    }
                    // API0002 goes through the fragment's binding-failed dialog, and every other
                    // code gets a plain titled dialog with the server message.
                    ReturnCode.API0002.name -> fragment.showBindingFailedDialog(insert.message)
                    else -> AlertDialog.Builder(activity)
                        .setTitle(R.string.referee_dialog_title)
                        .setMessage(insert.message)
                        .setPositiveButton(R.string.ok, AlertDialogCallbacks.dismiss)
                        .show()
                }
            }

            override fun onError(t: Throwable) {
                fragment.progressBar?.visibility = View.GONE
                fragment.showBindingFailedDialog(fragment.getString(R.string.alert_system_busy))
            }

            override fun onComplete() {}
        })
        fragment.addDisposable(request)
    }
}
