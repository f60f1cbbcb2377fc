/*
 * Shows a one-button alert with a message from string resources, on the activity it is given.
 */
package helper

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.torlanix.R

/** Error dialogs of the start-up load: one naming the server's error code, one plain. */
object ErrorDialogHelper {
    /**
     * The code goes through toString, so a null code shows as "null".
     */
    fun showCodeError(activity: Activity, code: Any?) {
        show(activity, activity.getString(R.string.welcome_error_page_data_error_error_code, code.toString()))
    }

    fun showDefaultError(activity: Activity) {
        show(activity, activity.getString(R.string.welcome_error_page_data_error))
    }

    private fun show(activity: Activity, message: String) {
        // A finishing activity gets no dialog, so none is attached to a window on its way out.
        if (activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
