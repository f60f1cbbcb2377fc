package common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

/* The buttons of the "rate this app" dialog. Each writes its choice with the dialog's editor. */

/** Opens the app's store page and asks no more. */
class AppRaterRateListener(
    private val activity: Activity,
    private val editor: SharedPreferences.Editor,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        val uri = Uri.parse("market://details?id=${activity.packageName}")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
            )
        }
        dialog.dismiss()
    }
}

/** Asks again after as many launches as the first time. */
class AppRaterLaterListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        editor.putLong("launchCount", 0L).apply()
        dialog.dismiss()
    }
}

/** Never asks again. */
class AppRaterNoThanksListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        dialog.dismiss()
    }
}
