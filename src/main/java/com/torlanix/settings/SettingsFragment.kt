/*
 * Shows the settings list in a RecyclerView and sends each item click to a SettingPresenter, which
 * calls back through the SettingView methods to navigate, show dialogs or redraw the list.
 * onCreate wires one SettingParams into the mapper, manager and presenter. On first creation it
 * also starts the referee-profile and push-profile requests and stores their disposables in the
 * repository's cache holder, which onDetach clears. Push toggles flip a local pref and then send
 * that category to the server, while email toggles do so only for logged-in users. The member and
 * login routes return through onActivityResult with codes 9999 and 9998.
 */
package com.torlanix.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.IdManager as BootstrapKeyProvider
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.MenuIds
import app.bootstrap.StringRes2
import app.navigation2.AppInfo
import common.IntentFactory
import app.navigation2.Navigator
import app.ui.setting.EmailNotifyPreferences
import app.ui.setting.SettingAdapter
import setting.SettingActivityCallback
import app.ui.setting.SettingCallbackOne
import app.ui.setting.SettingCallbackTwo
import setting.SettingDialogListener
import setting.SettingECouponCallback
import app.ui.setting.SettingMapper
import setting.SettingNotifyObserver
import app.ui.setting.SettingParams
import app.ui.setting.SettingPresenter
import setting.SettingRefereeObserver
import setting.SettingServiceCallback
import setting.SettingTraceListCallback
import setting.SettingTradesOrderCallback
import app.ui.setting.SettingView
import app.ui.setting.LineBindingEntryClickListener as SettingsManager
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.servicedescription.ServiceDescriptionFragment
import com.torlanix.settings.licenses.LicensesFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import config.AppConfig
import io.reactivex.disposables.Disposable
import rx.RxHelper
import navigation.target.ContentFragmentNavigation
import preference.UpdatePreferences as SettingsPrefs
import router.AppRouter
import cache.CacheHolder
import censor.CensorChecker
import router.AppRouter.buildRoute
import dialog.DialogHelper
import image.ImageLoader
import util.NetworkUtils
import date.DateUtils
import popup.HiddenMenuDialog
import notification.ServiceCategory
import hiddenmenu.HiddenMenuFactory
import settingitem.SettingItem
import settingitem.RefereeItem as SettingRefereeItem

/**
 * The presenter is built in onCreate with this fragment as its view, so every SettingView override
 * below is a callback the presenter may trigger.
 */
class SettingsFragment : RetrofitActionBarFragment(), SettingView {
    /**
     * Null until onCreate, and read with !! everywhere else, so lifecycle and click handlers
     * depend on onCreate having run first.
     */
    var presenter: SettingPresenter? = null
    /**
     * The same instance is handed to the mapper, the manager and the presenter, so all three share
     * one set of params.
     */
    private lateinit var model: SettingParams
    /**
     * Held by the fragment rather than the view, so onCreateView only reattaches it and sets its
     * listener each time the view is rebuilt.
     */
    private val adapter = SettingAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is not called and the hidden-menu action never
        // appears.
        setHasOptionsMenu(true)

        val context = requireContext()
        val settingParams = SettingParams(context, EmailNotifyPreferences(context))
        model = settingParams
        val settingMapper = SettingMapper(settingParams)
        val settingsManager = SettingsManager(
            settingParams,
            settingMapper,
            CacheHolder()
        )

        presenter = SettingPresenter(this, settingsManager, model, BootstrapKeyProvider())
        val settingPresenter = presenter!!

        // The network fetches and default email prefs run only on a fresh start; after a restore
        // the list is just rebuilt from the current state.
        if (savedInstanceState == null) {
            val refereeRepository = settingPresenter.repository
            val refereeCallback = SettingCallbackTwo(settingPresenter)
            val refereeCacheHolder = refereeRepository.cacheHolder
            val shopId = AppConfig.instance.getShopId()
            // Fetches the referee profile for the configured shop id and delivers the result to
            // SettingRefereeObserver, which reports back through SettingCallbackTwo.
            val refereeDisposable: Disposable =
                RxHelper.applySchedulers(TorlaNixApiClient.INSTANCE.webApiService.getAppRefereeProfile(shopId))
                    .subscribeWith(SettingRefereeObserver(refereeRepository, refereeCallback))
            // Added to the repository's disposables so that the clear() in onDetach also ends this
            // request.
            refereeCacheHolder.disposables.add(refereeDisposable)

            val pushRepository = settingPresenter.repository
            val pushCallback = SettingCallbackOne(settingPresenter)
            val keyProvider = BootstrapKeyProvider()
            val pushCacheHolder = pushRepository.cacheHolder
            // Unlike the referee request, the push-profile request is keyed by the device guid
            // from a fresh key provider, not by shop id.
            val key = keyProvider.guid
            val pushDisposable: Disposable =
                RxHelper.applySchedulers(TorlaNixApiClient.INSTANCE.webApiService.getAllAppPhshProfileDataV2(key))
                    .subscribeWith(SettingNotifyObserver(pushRepository, pushCallback))
            pushCacheHolder.disposables.add(pushDisposable)

            settingPresenter.fetchNotifySetting()
            // When logged out, all three email prefs are forced to true; commit() writes them
            // synchronously, so buildSettingItems in onResume already sees them.
            if (!CensorChecker.isLoggedIn()) {
                settingPresenter.repository.mapper.params.listener.preferences.edit()
                    .putBoolean("pref_email_promotion", true)
                    .putBoolean("pref_email_price_drop", true)
                    .putBoolean("pref_email_trades_order", true)
                    .commit()
            }
        } else {
            // A restored fragment skips the fetches and rebuilds the items from what is already
            // stored.
            settingPresenter.buildSettingItems()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list reflects the stored prefs and the
        // login state after any screen opened from here closes.
        presenter!!.buildSettingItems()
    }

    override fun onStart() {
        super.onStart()
        sendGaScreenName(getString(StringRes2.ga_screen_name_setting_page))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view: View = inflater.inflate(LayoutResources.settings_fragment, container, false)

        val rv: RecyclerView = view.findViewById(IdRes2.settings_recyclerview)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter

        // Every handler reads presenter with !!; onCreate sets it before onCreateView in the
        // fragment lifecycle.
        adapter.listener = object : SettingAdapter.SettingItemListener {
            override fun onSpacerClicked() {
                // do nothing here
            }

            // Flips the local pref first, then sends the TraceList category to the server;
            // SettingTraceListCallback receives the outcome.
            override fun onPriceDropClicked() {
                val settingPresenter = presenter!!
                val notifyPreferences = settingPresenter.repository.mapper.params.listener
                notifyPreferences.toggleNotify("pref_price_drop", notifyPreferences.preferences)
                settingPresenter.repository.updateNotifySetting(
                    ServiceCategory.TraceList,
                    SettingTraceListCallback(settingPresenter)
                )
            }

            // Same order as price drop: pref_trades_order is flipped, then TradesOrder is sent
            // with its own callback.
            override fun onTradesOrderClicked() {
                val settingPresenter = presenter!!
                val notifyPreferences = settingPresenter.repository.mapper.params.listener
                notifyPreferences.toggleNotify("pref_trades_order", notifyPreferences.preferences)
                settingPresenter.repository.updateNotifySetting(
                    ServiceCategory.TradesOrder,
                    SettingTradesOrderCallback(settingPresenter)
                )
            }

            // pref_serv_reply pairs with the CustomerService category.
            override fun onCustomerServiceClicked() {
                val settingPresenter = presenter!!
                val notifyPreferences = settingPresenter.repository.mapper.params.listener
                notifyPreferences.toggleNotify("pref_serv_reply", notifyPreferences.preferences)
                settingPresenter.repository.updateNotifySetting(
                    ServiceCategory.CustomerService,
                    SettingServiceCallback(settingPresenter)
                )
            }

            // pref_promotion pairs with the Activity category and SettingActivityCallback.
            override fun onPromotionClicked() {
                val settingPresenter = presenter!!
                val notifyPreferences = settingPresenter.repository.mapper.params.listener
                notifyPreferences.toggleNotify("pref_promotion", notifyPreferences.preferences)
                settingPresenter.repository.updateNotifySetting(
                    ServiceCategory.Activity,
                    SettingActivityCallback(settingPresenter)
                )
            }

            // Logged in: the pref is flipped and synced, then the email settings are sent. Logged
            // out: nothing changes and showPermissionError opens the member route for result 9999.
            override fun onEmailTradesOrderClicked() {
                val settingPresenter = presenter!!
                val mapper = settingPresenter.repository.mapper
                if (CensorChecker.isLoggedIn()) {
                    val notifyPreferences = mapper.params.listener
                    notifyPreferences.toggleNotify("pref_email_trades_order", notifyPreferences.preferences)
                    notifyPreferences.syncNotifyData("pref_email_trades_order", notifyPreferences.preferences)
                }
                if (CensorChecker.isLoggedIn()) {
                    settingPresenter.updateEmailNotification()
                } else {
                    settingPresenter.view.showPermissionError()
                }
            }

            // Logged in with SMS promotion on, finishPage shows an alert whose OK goes to
            // SettingDialogListener with flag 0. With it off, the presenter handles the toggle
            // directly. Logged-out users get the member route.
            override fun onSmsPromoteClicked() {
                val settingPresenter = presenter!!
                if (CensorChecker.isLoggedIn()) {
                    val notifyPreferences = settingPresenter.repository.mapper.params.listener
                    if (notifyPreferences.getNotifyEnabled("pref_sms_promote", notifyPreferences.preferences)) {
                        settingPresenter.view.finishPage()
                    } else {
                        settingPresenter.onSmsToggled()
                    }
                } else {
                    settingPresenter.view.showPermissionError()
                }
            }

            // Same login-gated flow as the email trades-order toggle, applied to
            // pref_email_promotion.
            override fun onEmailPromotionClicked() {
                val settingPresenter = presenter!!
                val mapper = settingPresenter.repository.mapper
                if (CensorChecker.isLoggedIn()) {
                    val notifyPreferences = mapper.params.listener
                    notifyPreferences.toggleNotify("pref_email_promotion", notifyPreferences.preferences)
                    notifyPreferences.syncNotifyData("pref_email_promotion", notifyPreferences.preferences)
                }
                if (CensorChecker.isLoggedIn()) {
                    settingPresenter.updateEmailNotification()
                } else {
                    settingPresenter.view.showPermissionError()
                }
            }

            // showEmpty opens SwitchEmailLangFragment.
            override fun onEmailLangClicked() {
                presenter!!.view.showEmpty()
            }

            // Same login-gated flow, applied to pref_email_price_drop.
            override fun onEmailPriceDropClicked() {
                val settingPresenter = presenter!!
                val mapper = settingPresenter.repository.mapper
                if (CensorChecker.isLoggedIn()) {
                    val notifyPreferences = mapper.params.listener
                    notifyPreferences.toggleNotify("pref_email_price_drop", notifyPreferences.preferences)
                    notifyPreferences.syncNotifyData("pref_email_price_drop", notifyPreferences.preferences)
                }
                if (CensorChecker.isLoggedIn()) {
                    settingPresenter.updateEmailNotification()
                } else {
                    settingPresenter.view.showPermissionError()
                }
            }

            // showLoading clears the image and HTTP caches and shows a toast.
            override fun onClearCacheClicked() {
                presenter!!.view.showLoading()
            }

            // pref_cytero pairs with the CyteRo category and SettingECouponCallback.
            override fun onCyteRoClicked() {
                val settingPresenter = presenter!!
                val notifyPreferences = settingPresenter.repository.mapper.params.listener
                notifyPreferences.toggleNotify("pref_cytero", notifyPreferences.preferences)
                settingPresenter.repository.updateNotifySetting(
                    ServiceCategory.CyteRo,
                    SettingECouponCallback(settingPresenter)
                )
            }

            // showSettings starts the intent from IntentFactory.
            override fun onRateAppClicked() {
                presenter!!.view.showSettings()
            }

            // Shows the update dialog only when the stored latest version is newer and the stored
            // time is at least 12 hours old. Example: a stored time of 1000 s is 1,000,000 ms. At
            // now = 44,300,000 the difference is 43,300,000, so showRetry runs. At now =
            // 40,000,000 the difference is 39,000,000, so the code falls through to the no-update
            // dialog.
            override fun onCheckUpdateClicked() {
                val settingPresenter = presenter!!
                val versionName = AppConfig.getVersionName()
                val latestPrefs = SettingsPrefs.getInstance(settingPresenter.model.context)
                if (settingPresenter.versionToInt(latestPrefs.latestVersion) - settingPresenter.versionToInt(versionName) > 0) {
                    val now = DateUtils.currentTimeMillis()
                    val timePrefs = SettingsPrefs.getInstance(settingPresenter.model.context)
                    // the stored time is in seconds; 43200000 ms is 12 hours
                    if (now - timePrefs.latestVersionTime * 1000L >= 43200000L) {
                        settingPresenter.view.showRetry()
                        return
                    }
                }
                settingPresenter.view.hideRefreshing()
            }

            // dismissDialog opens ServiceDescriptionFragment.
            override fun onServiceDescriptionClicked() {
                presenter!!.view.dismissDialog()
            }

            // showError opens LicensesFragment.
            override fun onLicensesClicked() {
                presenter!!.view.showError()
            }

            // refreshUi opens the privacy page.
            override fun onHelpClicked() {
                presenter!!.view.refreshUi()
            }

            // The login state is read before the network check. Offline, nothing navigates: the
            // referee item's description changes and the list redraws. Online, the referee list
            // opens, unless a login is required and the user is logged out, in which case the
            // login route starts for result 9998.
            override fun onRefereeClicked() {
                val settingPresenter = presenter!!
                val isLoggedIn = CensorChecker.isLoggedIn()
                if (!NetworkUtils.isNetworkAvailable(settingPresenter.model.context)) {
                    val repository = settingPresenter.repository
                    val mapper = repository.mapper
                    val message = repository.params.context.resources.getString(StringRes2.setting_referee_msg3)
                    // If the list has no referee item, no description is set, but the list is
                    // still redrawn.
                    val refereeItem = mapper.items.firstOrNull { it is SettingRefereeItem }
                    refereeItem?.setDescription(message)
                    settingPresenter.view.showRefreshing()
                    return
                }
                if (settingPresenter.model.listener.isNewRefereeLogin()) {
                    if (isLoggedIn) {
                        settingPresenter.view.setSwitchState(settingPresenter.model.listener.isNewRefereeBindMan())
                    } else {
                        settingPresenter.view.showDialog()
                    }
                } else {
                    settingPresenter.view.setSwitchState(settingPresenter.model.listener.isNewRefereeBindMan())
                }
            }
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringRes2.actionbar_title_setting)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.setting_menu, menu)
        // If the inflated menu has no hidden item, the long-press hook is skipped.
        val item = menu.findItem(IdRes2.action_hidden) ?: return
        val view = item.actionView
        if (view != null) {
            // A long press on the action view's icon runs the same path as selecting the item;
            // returning true consumes the press.
            view.findViewById<View?>(IdRes2.main_icon)?.setOnLongClickListener {
                onOptionsItemSelected(item)
                true
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The hidden item opens HiddenMenuDialog with the actions built by HiddenMenuFactory for
        // this activity; any other item goes to the superclass.
        if (item.itemId == IdRes2.action_hidden) {
            val requireActivity = requireActivity()
            HiddenMenuDialog(null, HiddenMenuFactory(requireActivity).menuActions, requireActivity).show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showSettings() {
        with(requireActivity()) {
            startActivity(IntentFactory.create(this))
        }
    }

    /**
     * Redraws every row; used after the referee description is changed in place.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showRefreshing() {
        adapter.notifyDataSetChanged()
    }

    /**
     * The bundle is empty, so SwitchEmailLangFragment starts with no arguments.
     */
    override fun showEmpty() {
        val context = requireContext()
        val bundle = Bundle()
        val navigation = ContentFragmentNavigation.create(SwitchEmailLangFragment::class.java)
        navigation.arguments = bundle
        navigation.start(context)
    }

    /**
     * Reached when no newer version is found, or when a newer one is found but the 12-hour wait
     * has not passed.
     */
    override fun hideRefreshing() {
        DialogHelper.showInfo(
            requireContext(),
            requireContext().getString(StringRes2.setting_no_update_dialog_message),
            null
        )
    }

    /**
     * Launches the member route, whose result under code 9999 refetches the notify settings in
     * onActivityResult.
     */
    override fun showPermissionError() {
        AppRouter.createMeta()
            .withInfo(MemberRouteConfig)
            .navigate(activity, null)
    }

    /**
     * getInstalled() returns null when no HTTP cache is installed, so the catch covers that case
     * as well as delete() errors. The toast is shown either way.
     */
    override fun showLoading() {
        ImageLoader.get(requireActivity()).evictAll()
        try {
            HttpResponseCache.getInstalled().delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppInfo.showToast(requireActivity(), getString(StringRes2.setting_clear_temp_msg))
    }

    /**
     * Rebuilds the items from the current state and hands them back through showItems.
     */
    override fun hideLoading() {
        presenter!!.buildSettingItems()
    }

    /**
     * The confirm button goes to SettingDialogListener with flag 1, unlike the SMS alert's flag 0.
     */
    override fun showRetry() {
        DialogHelper.showConfirm(
            requireContext(),
            requireContext().getString(StringRes2.setting_update_dialog_message),
            true,
            requireContext().getString(StringRes2.setting_udpate_dialog_btn),
            SettingDialogListener(this, 1)
        )
    }

    /**
     * loadHomeBtn is false, so the fragment is told not to load a home button.
     */
    override fun showError() {
        val fragmentActivity = requireActivity()
        val bundle = Bundle()
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)
        val navigation = ContentFragmentNavigation.create(LicensesFragment::class.java)
        navigation.arguments = bundle
        navigation.start(fragmentActivity)
    }

    /**
     * The window flag is set on the dialog that show() returns, so tapping outside does not close
     * it.
     */
    override fun navigateToLogin() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(StringRes2.setting_network_disable_msg))
            .setPositiveButton(getString(StringRes2.ok), null)
            .show()
            .setCanceledOnTouchOutside(false)
    }

    /**
     * Opens ServiceDescriptionFragment with loadHomeBtn set to false.
     */
    override fun dismissDialog() {
        val fragmentActivity = requireActivity()
        val bundle = Bundle()
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)
        val navigation = ContentFragmentNavigation.create(ServiceDescriptionFragment::class.java)
        navigation.arguments = bundle
        navigation.start(fragmentActivity)
    }

    /**
     * setCancelable(false) means only OK closes the alert, and OK always reaches
     * SettingDialogListener with flag 0.
     */
    override fun finishPage() {
        AlertDialog.Builder(requireContext())
            .setTitle(StringRes2.setting_sms_promote_alert_title)
            .setMessage(StringRes2.setting_sms_promote_alert_msg)
            .setPositiveButton(
                StringRes2.ok,
                SettingDialogListener(this, 0)
            )
            .setCancelable(false)
            .show()
    }

    /**
     * Launches the login route; its result under code 9998 rechecks the referee in
     * onActivityResult.
     */
    override fun showDialog() {
        AppRouter.createMeta()
            .withInfo(LoginRouteConfig)
            .navigate(activity, null)
    }

    /**
     * Finds the referee list screen by its class-name string and passes the bind-man flag in the
     * argument bundle.
     */
    override fun setSwitchState(bindman: Boolean) {
        AppRouter.router.buildRoute(
            "com.torlanix.base.router.args.LocationRefereeListFragment",
            LocationRefereeListFragmentArgs(bindman).toBundle()
        ).navigate(requireContext(), null)
    }

    /**
     * resultCode is ignored. For 9998, being logged in afterwards is the only test of a successful
     * login, and any other request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // request codes are the ones set by MemberRouteConfig (9999) and LoginRouteConfig (9998)
        when (requestCode) {
            9999 -> presenter!!.fetchNotifySetting()
            9998 -> if (CensorChecker.isLoggedIn()) {
                presenter!!.checkHasReferee(true)
            }
        }
    }

    /**
     * The adapter's list is replaced by the given list, then every row is redrawn.
     */
    override fun showItems(itemList: List<SettingItem>) {
        adapter.items.clear()
        adapter.items = itemList
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        AppInfo.showToast(activity, message)
    }

    override fun showToast(failMsg: String) {
        AppInfo.showToast(requireContext(), failMsg)
    }

    /**
     * Opens the privacy page.
     */
    override fun refreshUi() {
        Navigator.openPrivacy(requireActivity())
    }

    /**
     * Clears the referee and push subscriptions added in onCreate, so their results no longer
     * reach the observers.
     */
    override fun onDetach() {
        super.onDetach()
        presenter!!.repository.cacheHolder.disposables.clear()
    }

    companion object {
        private val DEFAULT_FLAG = 0
    }
}
