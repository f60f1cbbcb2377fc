package app.dialog

import android.content.Context
import android.widget.Toast

/** Short confirmations after login. */
object AlertDialogCallbacks {
    /** Shows [messageRes] from [resources]' strings on [context]; [duration] 1 is long, else short. */
    @JvmStatic
    fun show(context: Context, messageRes: Int, resources: Context, duration: Int) {
        Toast.makeText(
            context,
            resources.getString(messageRes),
            if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT,
        ).show()
    }
}
