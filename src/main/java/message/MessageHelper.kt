package message

import android.content.Context
import android.widget.Toast

/** Shows a short message to the user. */
object MessageHelper {
    @JvmStatic
    fun show(context: Context?, message: String) {
        if (context == null || message.isEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
