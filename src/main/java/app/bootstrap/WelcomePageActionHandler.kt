/*
 * Handles callbacks for several screens in one class. Each secondary constructor fixes a kind from
 * the type of target, and invoke casts both target and data to the types that kind expects. Kinds
 * 0 and 1 react to a security check result: one starts loading or shows blocking alerts, the other
 * logs the URI that opened the app. The remaining kinds toggle a progress view, open a sale page
 * category, refresh the member zone, or forward a section click.
 */
package app.bootstrap

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import router.AppRouter
import com.torlanix.WelcomePageActivity
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.category.SalePageListFragment
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import monitoring.UserTracker
import routing.RouteBuilder
import section.SectionHolder
import security.SecurityCheckResult

/**
 * Callback shared by several screens: the welcome page security check, logging of an opened URI,
 * progress visibility, sale page category selection, member zone refresh and a section action.
 */
class WelcomePageActionHandler private constructor(val kind: Int, val target: Any) : (Any?) -> Any? {

    /**
     * The constructor overload picked by the compiler sets the kind, so passing a target of the
     * wrong type is caught at compile time. Data, however, is cast only at run time.
     */
    constructor(target: SectionHolder) : this(5, target)
    constructor(target: BrivaNorFragmentV2) : this(4, target)
    constructor(target: SalePageListFragment) : this(3, target)
    constructor(target: WelcomePageActivity) : this(0, target)
    constructor(target: View) : this(2, target)
    constructor(target: Intent) : this(1, target)

    /**
     * Kinds 2 and 3 return null; every other kind falls through to return Unit.
     */
    override fun invoke(data: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as WelcomePageActivity
                val it = data as SecurityCheckResult

                // Loading starts only on a passing check; on failure no loading starts and only
                // the alerts below can appear.
                if (it.ok) {
                    activity.startLoading()
                } else {
                    // The USB debugging and root alerts are checked separately, so both dialogs
                    // are shown when both flags are set.
                    if (it.usbDebugging) {
                        val message = activity.getString(R.string.alert_usb_debugging_error_message)
                        val positiveText = activity.getString(R.string.ok)
                        val listener = WelcomeDialogClickListener(activity, 0)
                        val fragmentManager = activity.supportFragmentManager
                        // The dialog has no title, cannot be cancelled and has only a positive
                        // button. Its listener is built with 0 here and 1 for the root alert.
                        val fragment = AlertDialogFragment()
                        val bundle = Bundle()
                        bundle.putString("title", null)
                        bundle.putString("message", message)
                        bundle.putBoolean("cancelable", false)
                        bundle.putString("positiveButtonText", positiveText)
                        bundle.putString("negativeButtonText", null)
                        fragment.arguments = bundle
                        fragment.positiveListener = listener
                        fragment.negativeListener = null
                        fragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                    }

                    if (it.rooted) {
                        val message = activity.getString(R.string.alert_root_error_message)
                        val positiveText = activity.getString(R.string.ok)
                        val listener = WelcomeDialogClickListener(activity, 1)
                        val fragmentManager = activity.supportFragmentManager
                        val fragment = AlertDialogFragment()
                        val bundle = Bundle()
                        bundle.putString("title", null)
                        bundle.putString("message", message)
                        bundle.putBoolean("cancelable", false)
                        bundle.putString("positiveButtonText", positiveText)
                        bundle.putString("negativeButtonText", null)
                        fragment.arguments = bundle
                        fragment.positiveListener = listener
                        fragment.negativeListener = null
                        fragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                    }
                }
            }
            1 -> {
                val intent = target as Intent
                val it = data as SecurityCheckResult

                if (it.ok) {
                    with(intent) {
                        var linkUri: Uri? = null

                        // A non-empty URL extra takes precedence; otherwise the intent's own data
                        // URI is used, and nothing is logged when both are absent.
                        if (!TextUtils.isEmpty(getStringExtra("com.torlanix.welcomepageactivity.url"))) {
                            linkUri = Uri.parse(getStringExtra("com.torlanix.welcomepageactivity.url"))
                        } else {
                            linkUri = this.data
                        }

                        linkUri?.let {
                            AnalyticsTracker.instance()
                            // The URI is logged to UserTracker under "open_uri" with level 4.
                            UserTracker.instance().log(4, "open_uri", it.toString())
                        }
                    }
                }
            }
            2 -> {
                val progressView = target as View
                val it = data as Boolean

                // False uses GONE, which removes the view from layout instead of only hiding it.
                if (it) {
                    progressView.visibility = View.VISIBLE
                } else {
                    progressView.visibility = View.GONE
                }

                return (null)
            }
            3 -> {
                val fragment = target as SalePageListFragment
                val categoryId = data as Int

                // This needs loaded filter options and an option whose id matches. Null options
                // throw NullPointerException, and no match makes get() throw
                // NoSuchElementException.
                var categoryName = fragment.filterOptionsLiveData.value!!.stream().filter {
                    it.id == categoryId
                }.findFirst().get().title

                // The category id and title are sent as the event's label values between the
                // module and category resource strings.
                AnalyticsTracker.instance().trackEvent(
                    fragment.context!!.getString(R.string.fa_category_module),
                    categoryId.toString(), categoryName,
                    fragment.context!!.getString(R.string.fa_sale_page_category), null, null
                )

                // The route is built from the default route plus the category route for the id and
                // opened with the fragment's context.
                RouteBuilder.create(
                    AppRouter.instance,
                    RouteBuilder.defaultRoute(),
                    RouteBuilder.categoryRoute(categoryId)
                ).navigate(fragment.context, null)

                return (null)
            }
            4 -> {
                val fragment = target as BrivaNorFragmentV2
                val context = data as Context

                // The Context passed as data is cast but not used; only the refresh is triggered.
                fragment.refreshBrivaNor()
            }
            else -> {
                val holder = target as SectionHolder
                val view = data as View

                // The clicked View is cast but not passed on; the holder's callback receives no
                // arguments.
                holder.callback.onClicked()
            }
        }
        return Unit
    }
}
