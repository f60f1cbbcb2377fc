package common

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents the settings screen starts. */
object IntentFactory {
    /** The app's page in the store, where it can be rated or updated. */
    @JvmStatic
    fun create(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
