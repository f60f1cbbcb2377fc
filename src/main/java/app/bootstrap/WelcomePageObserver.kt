/*
 * Observes the welcome page's LiveData, with the branch chosen by kind. Kind 0 reads the launch
 * intent to set a referrer through ReferrerHelper, then posts the activity's runnable on its
 * handler. Any other kind receives a LoadResult and shows either the offline page or an error
 * dialog, depending on the result type and whether its error carries a display code.
 */
package app.bootstrap

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.torlanix.WelcomePageActivity
import com.torlanix.base.retrofit.DisplayCodeException
import helper.ErrorDialogHelper
import loadresult.LoadResult
import referrer.ReferrerHelper

/**
 * Kind 0 records where the welcome page was opened from and posts the next step.
 * Any other kind shows the offline page or an error dialog for a failed load.
 */
class WelcomePageObserver(val activity: WelcomePageActivity, val kind: Int) : Observer<Any?> {

    /**
     * The value is cast to the type the kind expects: Unit for kind 0 and LoadResult for the
     * others.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                t as Unit
                val helper = ReferrerHelper(activity)
                val intent: Intent? = activity.intent
                val extras: Bundle? = intent?.extras

                // Opened from a push notification: use its code, or "direct" when there is none
                if (extras != null && extras.containsKey("com.torlanix.welcomepageactivity.fromwhere")
                    && extras.get("com.torlanix.welcomepageactivity.fromwhere") == "FromGcm"
                ) {
                    // A missing or empty code sets the referrer to "direct".
                    val frCode = intent?.getStringExtra("com.torlanix.welcomepageactivity.frcode")
                    if (frCode != null && frCode.isNotEmpty()) {
                        helper.setReferrer(frCode)
                    } else {
                        helper.setReferrer("direct")
                    }
                } else {
                    // Missing extras count as false, so the referrer is left unchanged.
                    val fromRef = intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.ref", false) ?: false
                    if (fromRef) {
                        val fromThirdPartyPay =
                            intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.thirdpartypay", false)
                                ?: false
                        // A ref launch coming back from third-party payment keeps its existing
                        // referrer instead of being set to "ref".
                        if (!fromThirdPartyPay) {
                            helper.setReferrer("ref")
                        }
                    }
                }
                // The runnable is posted only after the referrer is set, so the next step sees it.
                activity.handler.post(activity.runnable)
            }
            else -> {
                (t as LoadResult<Unit>).also { result ->
                    val err = result.err
                    // A Failure shows the offline page and passes the error only when it is a
                    // DisplayCodeException.
                    when (result) {
                        is LoadResult.Failure -> {
                            if (err is DisplayCodeException) {
                                activity.showOfflinePage(err)
                            } else {
                                activity.showOfflinePage(null)
                            }
                        }
                        else -> {
                            // Any other LoadResult shows an error dialog: the coded dialog when
                            // err is a DisplayCodeException, otherwise the default dialog.
                            if (err is DisplayCodeException) {
                                ErrorDialogHelper.showCodeError(activity, err.code)
                            } else {
                                ErrorDialogHelper.showDefaultError(activity)
                            }
                        }
                    }
                }
            }
        }
    }

}
