/*
 * Turns a NavigationAction into a screen launch or dialog, choosing among several routers, page
 * helpers and deep-link resolution for each action. Most screen actions first inspect the fragment
 * in R.id.content_frame and return without navigating when the target is already current, and that
 * check needs the context to be an Activity. The two barcode actions need a FragmentActivity, copy
 * member fields from global preferences once, then read barcode keys to pick a dialog.
 * getAnalyticsName maps the same screen actions to analytics string resources and returns null for
 * the rest.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.R
import barcode.BarcodeDialog
import app.listeners.BrowserLauncher
import prefs.ShoppingCartSettings
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.base.router.args.StaffBoardListFragmentArgs
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.notify.NotifyType
import com.torlanix.search.SearchPageFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.staffboard.StaffBoardListFragment
import com.torlanix.trace.pager.TraceListTabFragment
import config.AppConfig
import el.DeepLinkResolverImpl
import navigation.ActionCommand as ActivityDestination
import dialog.DialogHelper
import fragment.findFragment
import fragment.findFragmentTag
import prefs.GlobalPreferences
import censor.CensorChecker
import migration.MigrationItem as MemberField
import migration.ValueType as MemberFieldType
import migration.PreferenceMigration as MemberPreferenceMigrator
import app.navigation2.DeepLinkUtils
import app.navigation2.Navigator
import pages.openCartPage
import pages.openHome
import pages.openSearch
import pages.promotionPage
import prefs.PreferenceHelper
import prefs.PreferenceType
import deeplink.DeepLinkRegistry
import provider.MemberManager
import router.AppRouter
import router.AppRouter.build
import com.torlanix.nineyirouter.NyRouter as Router
import routing.RouteArgsAction
import router.AppRouter.navigationPage

/**
 * The context is used both to start destinations and, when it is an Activity, to look up the
 * current fragment.
 */
class NavigationActionHandler(val context: Context) {

    /**
     * A null action, or one without a branch, does nothing; url is read only by NavToCustomUrl.
     */
    fun navigate(navAct: NavigationAction?, url: String?) {
        when (navAct) {
            NavigationAction.NavToNavigationPage -> {
                val meta = AppRouter.navigationPage()
                // RouteInfoFlagsConfig applies ActivityFlagsConfigurator's fixed flags to this
                // launch before it starts.
                meta.configure(RouteInfoFlagsConfig)
                meta.start(context, null)
            }
            NavigationAction.NavToHome -> {
                // getCurrentFragment returns null for a non-Activity context, so this check fails
                // and home opens anyway.
                if (getCurrentFragment() is ShopMainFragmentV2) {
                    return
                }
                openHome(context)
            }
            NavigationAction.NavToSearchPage -> {
                if (getCurrentFragment() is SearchPageFragment) {
                    return
                }
                openSearch(context, "")
            }
            NavigationAction.NavToShoppingCart -> {

                // When the cart setting is on, the routed cart screen with animations is used;
                // otherwise openCartPage handles the launch.
                val shoppingCartV2EntryActivityFlag = ShoppingCartSettings(context).isCartEnabled
                if (shoppingCartV2EntryActivityFlag) {
                    val arg = ShoppingCartV2Arg()
                    // The router must already be initialised; this throws InitException rather
                    // than creating an instance.
                    if (!Router.isInitialized) {
                        throw InitException("NyRouter::Init::Invoke init(context) first!")
                    }
                    // The shared instance is created lazily under a lock on the class, so
                    // concurrent callers receive the same one.
                    val router = synchronized(Router::class.java) {
                        if (Router.instance == null) {
                            Router.instance = Router()
                        }
                        Router.instance as Router
                    }
                    val meta = router.route("com.torlanix.base.router.args.ShoppingCartV2")
                    meta.configure(RouteArgsAction(arg))
                    // Arguments are attached first, then RouteInfoAnimConfig applies the fixed
                    // enter and exit animations.
                    meta.configure(RouteInfoAnimConfig)
                    meta.start(context, null)
                } else {
                    openCartPage(context)
                }
            }
            NavigationAction.NavToMember -> {
                // Either member fragment version counts as already showing the member page.
                if (getCurrentFragment() is BrivaNorFragmentV2 || getCurrentFragment() is BrivaNorFragmentV3) {
                    return
                }
                // Logged-in users go to the V3 or V2 member route depending on
                // AppConfig.isBrivaNorV3; everyone else is routed to the login route resource.
                if (CensorChecker.isLoggedIn()) {
                    if (AppConfig.isBrivaNorV3) {
                        AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3")
                            .start(context, null)
                    } else {
                        AppRouter.build("com.torlanix.base.router.args.BrivaNorFragment")
                            .start(context, null)
                    }
                } else {
                    Router
                        .route(R.string.routingLoginSimpleFragment)
                        .start(context, null)
                }
            }
            NavigationAction.NavToFavorite -> {
                // Skipped while a TraceListTabFragment is current; otherwise the first trace list
                // tab opens.
                if (getCurrentFragment() is TraceListTabFragment) {
                    return
                }
                (Navigator.createTraceListFirstTab() as ActivityDestination).start(context)
            }
            NavigationAction.NavToAnnounce -> {
                // Skipped while a NotifyTabFragment is current; otherwise the notify tab is
                // created for NotifyType.NormalMessage.
                if (getCurrentFragment() is NotifyTabFragment) {
                    return
                }
                (Navigator.createNotifyTab(NotifyType.NormalMessage) as ActivityDestination).start(context)
            }
            NavigationAction.NavToBoardList -> {
                if (getCurrentFragment() is StaffBoardListFragment) {
                    return
                }
                // The board list starts with a default StaffBoardListFragmentArgs bundle.
                AppRouter.build(
                    "com.torlanix.base.router.args.StaffBoardListFragment",
                    StaffBoardListFragmentArgs().toBundle(),
                ).start(context, null)
            }
            NavigationAction.NavToCoupon -> {
                // Returns when the current fragment's tag equals the member account id; otherwise
                // the "list" route starts.
                if (getCurrentFragmentTag() == MemberManager.instance().accountId) {
                    return
                }
                MemberManager.instance()
                AppRouter
                    .route("list")
                    .start(context, null)
            }
            NavigationAction.NavToHistory -> {
                // Uses the same check as favorites, so history is also skipped while any
                // TraceListTabFragment is current; otherwise the second tab opens.
                if (getCurrentFragment() is TraceListTabFragment) {
                    return
                }
                (Navigator.createTraceListSecondTab() as ActivityDestination).start(context)
            }
            NavigationAction.NavToDiscount -> {
                // Returns when the current fragment's tag equals the account's currentTag;
                // otherwise the promotion page starts.
                if (getCurrentFragmentTag() == MemberManager.account().currentTag) {
                    return
                }
                promotionPage()
                    .start(context)
            }
            NavigationAction.ShowMemberBarcode -> {
                // Without a FragmentActivity context the action does nothing.
                val activity = context as? FragmentActivity ?: return
                val preferences = PreferenceHelper.getPreferences(activity, PreferenceType.BrivaNor, false)
                // Copy the member fields into the member zone preferences once
                if (!MemberPreferenceMigrator.isMigrated(preferences)) {
                    val globalPreferences = GlobalPreferences.getPreferences(activity)
                    // Each field pairs a preference key with its value type: gender is read as
                    // Long and the others as String. The list goes to migrate along with the
                    // global preferences as the source.
                    val memberFields = ArrayList<MemberField>()
                    val stringType = MemberFieldType.String
                    memberFields.add(MemberField("com.login.member.typedef", stringType))
                    memberFields.add(MemberField("com.login.member.fullname", stringType))
                    memberFields.add(MemberField("com.login.member.gender", MemberFieldType.Long))
                    memberFields.add(MemberField("com.login.member.barcode", stringType))
                    memberFields.add(MemberField("com.login.member.barcodetype", stringType))
                    memberFields.add(MemberField("com.login.member.einvoicecarrier", stringType))
                    memberFields.add(MemberField("com.login.member.first.name", stringType))
                    memberFields.add(MemberField("com.login.member.last.name", stringType))
                    memberFields.add(MemberField("com.login.member.email", stringType))
                    memberFields.add(MemberField("com.login.member.birthday", stringType))
                    memberFields.add(MemberField("com.login.member.cellphone", stringType))
                    memberFields.add(MemberField("com.login.member.country.code", stringType))
                    MemberFields.add("com.login.member.country.profile.id", stringType, memberFields)
                    MemberPreferenceMigrator.migrate(preferences, globalPreferences, memberFields)
                }
                // With default cards enabled, a non-empty stored default card code wins; an empty
                // one falls back to the member barcode. With default cards off, the member barcode
                // is always used.
                val barCode = if (AppConfig.isDefaultCardEnabled()) {
                    // Missing keys read as the empty default, so an absent value takes the same
                    // path as a blank one.
                    val defaultCardCode = preferences.getString("com.login.member.default.card.code", "")!!
                    if (defaultCardCode.isEmpty()) {
                        preferences.getString("com.login.member.barcode", "")!!
                    } else {
                        defaultCardCode
                    }
                } else {
                    preferences.getString("com.login.member.barcode", "")!!
                }
                // The barcode dialog needs both a barcode and a barcode type; if either is empty,
                // an alert titled with the member barcode string is shown instead.
                if (barCode.isNotEmpty() &&
                    preferences.getString("com.login.member.barcodetype", "")!!.isNotEmpty()
                ) {
                    BarcodeDialog().show(activity)
                } else {
                    DialogHelper.show(
                        activity,
                        activity.getString(R.string.sidebar_item_member_barcode),
                        activity.getString(R.string.alertdialog_message_login_and_fill_data),
                        null,
                    )
                }
            }
            NavigationAction.ShowCarrierBarcode -> {
                val activity = context as? FragmentActivity ?: return
                // Reads the same BrivaNor preferences, after the same one-time migration, as
                // ShowMemberBarcode.
                val preferences = PreferenceHelper.getPreferences(activity, PreferenceType.BrivaNor, false)
                // Copy the member fields into the member zone preferences once
                if (!MemberPreferenceMigrator.isMigrated(preferences)) {
                    val globalPreferences = GlobalPreferences.getPreferences(activity)
                    val memberFields = ArrayList<MemberField>()
                    val stringType = MemberFieldType.String
                    memberFields.add(MemberField("com.login.member.typedef", stringType))
                    memberFields.add(MemberField("com.login.member.fullname", stringType))
                    memberFields.add(MemberField("com.login.member.gender", MemberFieldType.Long))
                    memberFields.add(MemberField("com.login.member.barcode", stringType))
                    memberFields.add(MemberField("com.login.member.barcodetype", stringType))
                    memberFields.add(MemberField("com.login.member.einvoicecarrier", stringType))
                    memberFields.add(MemberField("com.login.member.first.name", stringType))
                    memberFields.add(MemberField("com.login.member.last.name", stringType))
                    memberFields.add(MemberField("com.login.member.email", stringType))
                    memberFields.add(MemberField("com.login.member.birthday", stringType))
                    memberFields.add(MemberField("com.login.member.cellphone", stringType))
                    memberFields.add(MemberField("com.login.member.country.code", stringType))
                    MemberFields.add("com.login.member.country.profile.id", stringType, memberFields)
                    MemberPreferenceMigrator.migrate(preferences, globalPreferences, memberFields)
                }
                // Only the barcode type gates this action. With a type and an empty e-invoice
                // carrier, carrier settings open; with a carrier value, the carrier barcode shows.
                // An empty type gets the same alert as the member barcode action.
                val barCodeType = preferences.getString("com.login.member.barcodetype", "")!!
                if (barCodeType.isNotEmpty()) {
                    if (preferences.getString("com.login.member.einvoicecarrier", "")!! == "") {
                        BarcodeDialog().showCarrierSetting(activity, null)
                    } else {
                        BarcodeDialog().showCarrierBarcode(activity)
                    }
                } else {
                    DialogHelper.show(
                        activity,
                        activity.getString(R.string.sidebar_item_member_barcode),
                        activity.getString(R.string.alertdialog_message_login_and_fill_data),
                        null,
                    )
                }
            }
            NavigationAction.NavToCustomUrl -> {
                // A null or blank URL does nothing.
                if (!url.isNullOrBlank()) {
                    // Stays false when the resolver is null or resolve returns null, and then the
                    // fallback below runs.
                    var handled = false
                    (DeepLinkRegistry.resolver as DeepLinkResolverImpl?)
                        ?.resolve(url)
                        ?.let { dest ->
                            dest.start(context)
                            handled = true
                        }

                    if (!handled) {
                        // URLs accepted by DeepLinkUtils go to a browser picker, which needs an
                        // Activity context. All other URLs, or any URL when context is not an
                        // Activity, open in the in-app web view with controls.
                        val activity = context as? Activity
                        if (activity != null && DeepLinkUtils.isSupported(url, false)) {
                            BrowserLauncher.launchWithThirdPartyBrowserPicker(activity, url)
                        } else {
                            Navigator.openWebViewWithControls(context, url, false)
                        }
                    }
                }
            }
            NavigationAction.NavToBarcodeScanner -> {
                // Uses the same init check and lazy shared instance as the cart branch; the
                // scanner route starts with no arguments or extra configuration.
                if (!Router.isInitialized) {
                    throw InitException("NyRouter::Init::Invoke init(context) first!")
                }
                val router = synchronized(Router::class.java) {
                    if (Router.instance == null) {
                        Router.instance = Router()
                    }
                    Router.instance as Router
                }
                router
                    .route("com.torlanix.base.router.args.BarcodeScannerActivity")
                    .start(context, null)
            }
            else -> {}
        }
    }

    /**
     * Returns null for a non-Activity context; otherwise it returns whatever findFragment reports
     * for content_frame.
     */
    fun getCurrentFragment(): Fragment? {
        return findFragment(context as? Activity ?: return null, R.id.content_frame)
    }

    /**
     * Like getCurrentFragment but yields the tag; the coupon and discount checks use it.
     */
    fun getCurrentFragmentTag(): String? {
        return findFragmentTag(context as? Activity ?: return null, R.id.content_frame)
    }

    /**
     * The navigation page, both barcode actions, custom URLs, the barcode scanner and a null
     * action have no analytics name, so they give null.
     */
    fun getAnalyticsName(navAct: NavigationAction?): String? =
        when (navAct) {
            NavigationAction.NavToHome -> context.getString(R.string.fa_home)
            NavigationAction.NavToSearchPage -> context.getString(R.string.fa_search)
            NavigationAction.NavToShoppingCart -> context.getString(R.string.fa_shopping_cart)
            NavigationAction.NavToMember -> context.getString(R.string.fa_vip_member)
            NavigationAction.NavToFavorite -> context.getString(R.string.fa_wish_list)
            NavigationAction.NavToAnnounce -> context.getString(R.string.fa_notification)
            NavigationAction.NavToBoardList -> context.getString(R.string.fa_board_list)
            NavigationAction.NavToCoupon -> context.getString(R.string.fa_cytero_list)
            NavigationAction.NavToHistory -> context.getString(R.string.fa_sale_page_history)
            NavigationAction.NavToDiscount -> context.getString(R.string.fa_promotion_list)
            else -> null
        }
}
