package navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.listeners.BrowserLauncher
import app.navigation2.Navigator

/** Opens links found in product and review content. */
object NavigationHelper {

    /** In the browser when [external], else in the app's web page. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String, external: Boolean) {
        if (external) {
            BrowserLauncher.open(activity, url)
        } else {
            Navigator.openWebViewWithControls(activity, url, false)
        }
    }

    /** The YouTube app when there is one, else the video's web page. */
    @JvmStatic
    fun openYoutube(activity: Activity, videoId: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoId")))
        } catch (e: ActivityNotFoundException) {
            BrowserLauncher.open(activity, "https://www.youtube.com/watch?v=$videoId")
        }
    }

    @JvmStatic
    fun openSalePageReview(context: Context, salePageId: String) {
        Navigator.openProductAllReviews(context, salePageId)
    }
}
