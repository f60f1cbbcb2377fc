/*
 * Handles a web URL by calling ActivityFinisher.finishAll, opening the MyTradesOrder web route
 * with args from TradesOrderArgsBundle.of(null, 1), and then finishing the current activity.
 */
package web

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.facebook.login.TradesOrderArgsBundle
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebStrategy as WebUrlHandler
import router.AppRouter
import navigation.ActivityFinisher
import router.AppRouter.createWebRoute

class TradesOrderUrlOverrider : WebUrlHandler {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        ActivityFinisher.finishAll(activity)
        AppRouter.createWebRoute(
            WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", TradesOrderArgsBundle.of(null, 1))
        ).open(activity, null)
        // The activity is finished only after it has been used to open the new route.
        activity?.finish()
    }
}
