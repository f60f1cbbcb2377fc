package util

import android.content.Context
import android.widget.Toast
import com.torlanix.R

object ErrorCodeHelper {
    /**
     * Tells the member that the data could not be loaded, with the code of the failure.
     */
    @JvmStatic
    fun showErrorCode(context: Context, errorCode: String) {
        val message = context.getString(R.string.data_error) + " (" + context.getString(R.string.alert_error_code) + ": " + errorCode + ")"
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
