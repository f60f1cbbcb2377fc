/*
 * The shop's main screen. On a fresh start it picks one startup check from the launch intent, puts
 * ShopMainFragmentV2 in the content frame and, after an upgrade, pushes notification-profile
 * changes for the new version code. Unless it finishes as a non-root task, it then loads
 * announcements, forced-logout versions and several shop settings into preferences. onResume
 * fetches the enable status, popup ad and VIP settings and may fetch the CyteRo and coupon lists.
 * Results come back as MainViewModel flags and posted actions, which reach
 * MainActivityEventObserver through the LiveData streams observed in onCreate.
 */
package com.torlanix

import app.invitecode.InviteCodePrefs
import theme.ActionBarStyle
import android.app.AlertDialog
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import announcement.AnnouncementDialog
import announcement.ForceLogoutComparator
import announcement.ForceLogoutDialog
import announcement.ForceLogoutItem
import announcementdata.AnnouncementResult
import censor.CensorChecker
import censor.CensorHelper
import censor.CensorStateHolder
import com.torlanix.activity.RetrofitActivity
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.helper.BaseHelper
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.data.model.notify.NotifyProfile
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.CyteRoListQuery
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.popupad.PopupAd
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import util.UpdateCallback as AnalyticsHelper
import common.CmsWrapper
import product.ProductSkuContract
import config.AppConfig
import contenttype.ContentTypeName
import cytero.CouponListMapper
import cytero.CouponListObserver
import cytero.CyteroDialogController
import cytero.CyteroListMapper
import cytero.CyteroListObserver
import cytero.CyteroPreferences
import hometab.ShopHomeTabView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import app.bootstrap.AlwaysFalse
import app.bootstrap.AnnouncementLogoutCallback
import main.AnnouncementMapper
import main.AnnouncementResultZipper
import main.AppEnableStatusMapper
import main.AppGuidStore
import app.bootstrap.AppInfoRepository
import main.AppLinkHelper
import app.bootstrap.AppUpdateSuccessListener
import main.AppsLinkCheck
import main.BackPressState
import app.bootstrap.ContentViewModel
import app.bootstrap.ExitOnCancelListener
import main.ExitRunnable
import main.FdlStartupCheck
import main.ForceLogoutVersionMapper
import app.bootstrap.FragmentCastFunction
import app.bootstrap.FragmentInstanceOfPredicate
import main.GcmNotifyCheck
import main.InstantDestinationCheck
import app.bootstrap.InvokeHandlerClickListener
import app.bootstrap.LoadingState
import app.bootstrap.MainActivityEventObserver
import app.bootstrap.MarketLinkClickListener
import app.bootstrap.NotifyProfileSwitchFunction
import app.bootstrap.PopupAdResponseMapper
import main.PreferencesWriter
import main.PushSchemeCheck
import main.RefreshState
import main.StartupParams
import app.bootstrap.UpdateCheckClickListener
import app.bootstrap.HotSaleRankingMapper.Companion.vipSettingsInstance as VipSettingsInstanceMapper
import member.MemberManager
import menu.MenuState
import navigation.FragmentSwitcher
import notifytype.NotifyType
import prefs.AppSharedPreferences
import prefs.GlobalPreferences
import app.crm.CrmSettings
import provider.ActivityProvider
import queryext.ApolloDataExtractor
import rxcheck.FlowableChecks
import rxsupport.SimpleObserver
import sidebar.SidebarStatusDefault
import sidebar.SidebarStatusHolder
import util.ApiTransformer
import app.navigation2.SystemUiHelper

open class MainActivity : RetrofitActivity(), ContentViewModel {

    /**
     * Assigned only when the announcement query returns at least one item, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var announcementDialog: AnnouncementDialog
    /**
     * Assigned only when the forced-logout list is non-empty, and that list can be non-empty only
     * when CensorChecker reports censoring.
     */
    lateinit var forceLogoutDialog: ForceLogoutDialog
    var popupAd: PopupAd? = null
    lateinit var viewModel: MainViewModel
    lateinit var helper: BaseHelper

    lateinit var preferences: SharedPreferences

    lateinit var appLinkHelper: AppLinkHelper
    lateinit var startupChecker: CyteroDialogController
    lateinit var menuState: MenuState
    lateinit var appRepository: AppInfoRepository
    /**
     * Shared with the ExitRunnable that onBackPressed schedules, so both see the same pressedOnce
     * flag.
     */
    var backPressState: BackPressState = BackPressState()
    @JvmField
    val refreshState = RefreshState()

    /**
     * Cleared at the very end of onResume, so every check inside the first onResume still sees
     * true.
     */
    var isFirstResume = true
    @JvmField
    var hasShownLoginPrompt = false
    /**
     * Reloaded from preferences on every resume, so a request recorded elsewhere suppresses the
     * permission action on the next resume.
     */
    var notificationPermissionRequested = false
    var notificationPermissionShown = false
    @JvmField
    var pendingRestore = false

    override fun getMemberLevel() = ActionBarStyle.LevelZero

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_main)
        this.preferences = AppSharedPreferences(this)
        val vm = MainViewModel()
        this.viewModel = vm
        this.helper = BaseHelper(ActivityProvider(this))
        // Each stream's tag is the observer branch for its payload: 0 shop closed, 1 announcement,
        // 2 force logout, 3 login prompt, 4 coupon popup, 5 popup ad, 6 notification permission,
        // 7 screenshot permission.
        vm.announcementEvent.observe(this, MainActivityEventObserver(this, 1))
        vm.forceLogoutEvent.observe(this, MainActivityEventObserver(this, 2))
        vm.stateEvent.observe(this, MainActivityEventObserver(this, 4))
        vm.permissionEvent.observe(this, MainActivityEventObserver(this, 6))
        vm.vipEvent.observe(this, MainActivityEventObserver(this, 7))
        vm.appDisableEvent.observe(this, MainActivityEventObserver(this, 0))
        vm.popupEvent.observe(this, MainActivityEventObserver(this, 5))
        vm.logoutEvent.observe(this, MainActivityEventObserver(this, 3))

        // Only a fresh launch reads the intent and adds the home fragment; a recreated activity
        // skips both.
        if (savedInstanceState == null) {
            val params = StartupParams(WeakReference(this))

            val intent = intent
            val fromFdl = intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.fdl") ?: false
            val fromAppsLink = intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.appslink") ?: false
            val fromPushScheme = intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.pushscheme") ?: false
            val openedBySchemeProtocol = !intent?.scheme.isNullOrEmpty()
            val hasGcmMessage = intent?.extras?.containsKey("com.torlanix.gcm.notify.message") ?: false
            val hasInstantDestination = params.activity != null &&
                    (intent?.extras?.containsKey("instantDestination") ?: false)

            // The first matching flag wins, in this order: deep link, apps link, push scheme, any
            // URI scheme, push message, instant destination. For example, an intent with both a
            // scheme and a push message runs AppsLinkCheck only; with none of them, AlwaysFalse is
            // used.
            val checkStep: () -> Boolean = when {
                fromFdl -> FdlStartupCheck(params, intent?.dataString)
                fromAppsLink -> FdlStartupCheck(params, intent?.dataString)
                fromPushScheme -> PushSchemeCheck(intent!!, params)
                openedBySchemeProtocol -> AppsLinkCheck(intent!!, params)
                hasGcmMessage -> GcmNotifyCheck(intent?.extras ?: Bundle(), params)
                hasInstantDestination -> InstantDestinationCheck(params)
                else -> AlwaysFalse
            }
            // The check runs here, synchronously, and its Boolean is stored below as the broadcast
            // flag.
            val hasIncompletePayment = checkStep()

            // The flag is written only when the startup params' LiveData already holds a value;
            // otherwise the result is dropped.
            params.valueLiveData.value?.let {
                PreferencesWriter.putBoolean(it.prefs, "com.ecouponshare.broadcast", hasIncompletePayment)
            }

            val sp = GlobalPreferences.getPreferences(this)
            // Unless the welcome page started this launch, a true broadcast flag left in the
            // global preferences is set back to false. While that flag is true,
            // queryCouponsAndNotifications skips its fetch.
            if ((intent?.getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false) != true) &&
                    (sp.contains("com.ecouponshare.broadcast") && sp.getBoolean("com.ecouponshare.broadcast", false))) {
                PreferencesWriter.putBoolean(sp, "com.ecouponshare.broadcast", false)
            }

            // A MainActivity opened on top of an existing task closes itself here, before any
            // later field such as startupChecker or appLinkHelper is assigned.
            if (!this.isTaskRoot) {
                this.finish()
                return
            }

            // commitAllowingStateLoss lets the replace go through even if state was already saved,
            // at the cost of losing it on a later restore.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, ShopMainFragmentV2())
                .commitAllowingStateLoss()

            // Runs the replace now, so the content frame already holds the home fragment when
            // onBackPressed calls findFragmentById.
            this.supportFragmentManager.executePendingTransactions()

            // With the home tab enabled, the tab view is added full width and pinned to the bottom
            // of the root ConstraintLayout. Without it, the view model is told to use its fallback
            // home and is refreshed.
            if (AppConfig.isHomeTabEnabled) {
                val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                findViewById<ConstraintLayout>(R.id.activity_main_root_view).addView(ShopHomeTabView(this, viewFrom = getString(R.string.fa_home)), params)
            } else {
                this.viewModel.fallbackHome = true
                this.viewModel.refresh()
            }
        }

        this.appRepository = AppInfoRepository()
        CensorStateHolder.instance.reset(null)

        // Built with the same MainViewModel, so the coupon and CyteRo observers it owns can set
        // flags that this screen's refresh reads.
        this.startupChecker = CyteroDialogController(
            this,
            this.viewModel,
            CyteroPreferences(this),
            AppUpdateSuccessListener(this, 0)
        )

        this.appLinkHelper = AppLinkHelper(this)

        // The zero insets remove the toolbar's start padding before it becomes the support action
        // bar.
        val toolbar = this.findToolbar(R.id.activity_main_toolbar)
        toolbar.contentInsetStartWithNavigation = 0
        toolbar.setContentInsetsRelative(0, toolbar.contentInsetEnd)
        this.setSupportActionBar(toolbar)

        // falls back to the configured version name when the package has none
        var version = AppConfig.versionName
        try {
            val versionName = packageManager.getPackageInfo(packageName, 0).versionName
            if (versionName != null) {
                version = versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // The GUID preferences are loaded lazily; without them the non-null assertion below would
        // throw.
        val guidStore = AppGuidStore()
        if (guidStore.preferences == null) {
            guidStore.loadPreferences()
        }

        // The push-profile upgrade runs only for an install that already has an app GUID.
        if (guidStore.preferences!!.contains("com.torlanix.app.guid")) {
            val lastVersionCode = this.preferences.getInt("lastUpgradedAppVersion", 0)
            try {
                val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
                // A stored code of 0 (never recorded) or one lower than the installed code
                // triggers the fetch. For example, stored 120 with installed 121 fetches; stored
                // 121 with installed 121 only rewrites 121.
                if (lastVersionCode <= 0 || lastVersionCode < versionCode) {
                    val appGuid = guidStore.getGuid()
                    addDisposable(TorlaNixApiClient.instance.webApiService.getAllAppPushProfileDataFromReplica(appGuid)
                        .compose(ApiTransformer())
                        .flatMap(NotifyProfileSwitchFunction(this, lastVersionCode, versionCode))
                        .subscribeWith(object : SimpleObserver<ReturnCode>() {
                            // The new code is saved only when a ReturnCode arrives, so if none
                            // arrives the old code stays and the next launch tries again.
                            override fun onNext(returnCode: ReturnCode) {
                                val editor = this@MainActivity.preferences.edit()
                                editor.putInt("lastUpgradedAppVersion", versionCode)
                                editor.apply()
                            }
                        })
                    )
                } else {
                    // This branch also runs when the stored code is higher than the installed one,
                    // and it then lowers the stored code to match.
                    val editor = this.preferences.edit()
                    editor.putInt("lastUpgradedAppVersion", versionCode)
                    editor.apply()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        val shopId = AppConfig.shopId
        val censorRequired = CensorChecker.isCensored()
        val osVersion = "Android_${Build.VERSION.SDK_INT}"
        // zip pairs the two results. Mapping runs on the computation scheduler and delivery on the
        // main thread, so onNext may touch views and dialogs.
        val announcementFlowable = Flowable.zip(
            TorlaNixApiClient.queryCdn(AppAnnouncementQuery(shopId, "Android", version, osVersion))
                .observeOn(Schedulers.computation())
                .map(AnnouncementMapper)
                .observeOn(AndroidSchedulers.mainThread()),
            if (censorRequired) {
                // Forced-logout versions are fetched only when CensorChecker reports censoring.
                TorlaNixApiClient.query(AppForcedLogoutVersionListQuery(shopId))
                    .observeOn(Schedulers.computation())
                    .map(ForceLogoutVersionMapper)
                    .observeOn(AndroidSchedulers.mainThread())
            } else {
                // An empty list emitted once lets zip still produce a result when no forced-logout
                // query is made.
                Flowable.just(ArrayList<ForceLogoutVersion>())
            },
            AnnouncementResultZipper
        )

        addDisposable(announcementFlowable
            .subscribeWith(object : DialogSubscriber<AnnouncementResult>() {
                override fun onNext(result: AnnouncementResult) {
                    // Set before either dialog is built, so refresh sees the announcements as
                    // loaded even when there are none.
                    this@MainActivity.viewModel.announcementsLoaded = true

                    // Announcements start at index 0.
                    if (result.announcements.size > 0) {
                        this@MainActivity.announcementDialog = AnnouncementDialog(
                            this@MainActivity,
                            this@MainActivity.viewModel,
                            AnnouncementLogoutCallback(this, 0)
                        )
                        this@MainActivity.announcementDialog.setAnnouncements(result.announcements, 0)
                    } else {
                        // With no announcements, the stored actions key is removed, and commit
                        // writes it synchronously.
                        val sp = GlobalPreferences.getPreferences(this@MainActivity)
                        val editor = sp.edit()
                        editor.remove("com.announcementsharepreferences.actions")
                        editor.commit()
                    }

                    // Forced-logout handling runs only when the list is non-empty. Each version is
                    // parsed into numeric parts, and the parsed items are sorted with
                    // ForceLogoutComparator when there are two or more.
                    if (result.forceLogoutVersions.size > 0) {
                        var hasForceLogout = true
                        this@MainActivity.forceLogoutDialog = ForceLogoutDialog(
                            this@MainActivity,
                            MemberManager.getInstance().loginRecord,
                            this@MainActivity.viewModel,
                            AnnouncementLogoutCallback(this, 1)
                        )
                        val dialog = this@MainActivity.forceLogoutDialog
                        val items = ArrayList<ForceLogoutItem>()
                        for (logoutVersion in result.forceLogoutVersions) {
                            val item = ForceLogoutItem()
                            item.version = logoutVersion.Version
                            item.message = logoutVersion.Message
                            item.versionParts = dialog.parseVersion(item.version)
                            items.add(item)
                        }
                        if (items.size > 1) {
                            Collections.sort(items, ForceLogoutComparator(dialog))
                        }
                        // The running version comes from AppConfig.versionName, not from the
                        // package name read earlier, and the login version comes from the member's
                        // login record.
                        val currentParts = dialog.parseVersion(AppConfig.versionName)
                        val loginParts = dialog.parseVersion(dialog.loginRecord.appVersion)

                        // first forced version that the running app has reached while the login predates it
                        var matched: ForceLogoutItem? = null
                        for (item in items) {
                            val itemParts = item.versionParts

                            // The parts are compared in order, and the first part that differs
                            // decides the result; an index that isValidIndex rejects counts as 0.
                            // For example, running 3.2 against a required 3.2.1 compares 0 with 1
                            // at the third part, so the item is not reached. Running 3.2 against
                            // 3.2.0 is equal in every part, so it is reached.
                            var reached = true
                            val currentLength = if (currentParts.size > itemParts.size) currentParts.size else itemParts.size
                            for (index in 0 until currentLength) {
                                val current = if (dialog.isValidIndex(currentParts, index)) currentParts[index] else 0
                                val required = if (dialog.isValidIndex(itemParts, index)) itemParts[index] else 0
                                if (current != required) {
                                    reached = current >= required
                                    break
                                }
                            }
                            if (!reached) {
                                continue
                            }

                            // Here the login version must be strictly older than the item. For
                            // example, a login at 3.0.5 against 3.1 differs at the second part, 0
                            // < 1, so it matches; a login at exactly 3.1 does not.
                            var loggedInBefore = false
                            val loginLength = if (loginParts.size > itemParts.size) loginParts.size else itemParts.size
                            for (index in 0 until loginLength) {
                                val login = if (dialog.isValidIndex(loginParts, index)) loginParts[index] else 0
                                val required = if (dialog.isValidIndex(itemParts, index)) itemParts[index] else 0
                                if (login != required) {
                                    loggedInBefore = login < required
                                    break
                                }
                            }
                            if (loggedInBefore) {
                                matched = item
                                break
                            }
                        }

                        // The matched message is stored only when the dialog holds a view model.
                        // Having no match turns the flag off.
                        if (matched != null) {
                            if (dialog.viewModel != null) {
                                MainViewModel.forceLogoutMessage = matched.message
                            }
                        } else {
                            hasForceLogout = false
                        }
                        // The callback is told whether a forced logout applies. It is cast to
                        // AnnouncementLogoutCallback, the type passed in when the dialog was
                        // built.
                        val callback = dialog.callback
                        if (callback != null) {
                            (callback as AnnouncementLogoutCallback).onFlagChanged(hasForceLogout)
                        }
                    }

                    // Runs after both branches, so the view model re-evaluates with
                    // announcementsLoaded set even when both lists were empty.
                    this@MainActivity.viewModel.refresh()
                }
            })
        )

        addDisposable(FlowableChecks.checked(
            TorlaNixApiClient.instance.shopService.getGetShopStaticSettingByGroupNameKey(AppConfig.shopId, "AppFirstDownload", "IsDisplay"),
            "getShopStaticSettingByGr\u2026y(shopId, groupName, key)"
        )
            .subscribeWith(object : SimpleObserver<ShopStaticSettingByGroupNameKeyResponse>() {
                override fun onNext(response: ShopStaticSettingByGroupNameKeyResponse) {
                    // Only the exact value "0" hides the first-download display. Any other value,
                    // including a missing one, stores true.
                    if ("0" == response?.data?.value) {
                        val editor = GlobalPreferences.getPreferences(this@MainActivity).edit()
                        editor.putBoolean("com.is.show.firstdownload", false)
                        editor.commit()
                    } else {
                        val editor = GlobalPreferences.getPreferences(this@MainActivity).edit()
                        editor.putBoolean("com.is.show.firstdownload", true)
                        editor.commit()
                    }
                }
            })
        )
        // the shop's CRM contract: member tiers and cards are loaded only for a CRM shop
        loadShopSetting("ShopContract", "IsCrmEnabled") { CrmSettings.setCrmEnabled("true".equals(it, ignoreCase = true)) }
        // The shop's store-stock switch ("1" on), which the product page reads.
        loadShopSetting("StoreStock", "IsEnable") {
            GlobalPreferences.getPreferences(this).edit().putBoolean("com.torlanix.cms.preference.storeStockToggle", "1" == it).apply()
        }
        // The shop's LINE official account, which the side menu's "add LINE friend" opens.
        loadShopSetting("ShopContract", "OnlineCRMCode") { code ->
            if (!code.isNullOrEmpty()) GlobalPreferences.getPreferences(this).edit().putString("com.torlanix.shop.onlineCRMCode", code).apply()
        }
        // The shop's invite-friends campaign switch, which shows the side menu's invite entry.
        loadShopSetting("InviteCode", "IsMGOEnabled") { InviteCodePrefs(this).isMGOEnabled = "true".equals(it, ignoreCase = true) }
    }

    /** Reads one of the shop's static settings off the main thread and hands its value on. */
    private fun loadShopSetting(group: String, key: String, onValue: (String?) -> Unit) {
        addDisposable(FlowableChecks.checked(
            TorlaNixApiClient.instance.shopService.getGetShopStaticSettingByGroupNameKey(AppConfig.shopId, group, key),
            "getShopStaticSettingByGroupNameKey($group)"
        )
            .subscribeWith(object : SimpleObserver<ShopStaticSettingByGroupNameKeyResponse>() {
                override fun onNext(response: ShopStaticSettingByGroupNameKeyResponse) {
                    onValue(response.data?.value)
                }
            })
        )
    }

    override fun onResume() {
        super.onResume()

        // On later resumes, the view model flags are reset so this resume's queries set them again
        // before refresh. fallbackHome returns to the value that depends on the home-tab setting.
        if (!this.isFirstResume) {
            this.viewModel.appEnabled = false
            this.viewModel.loginPending = false
            this.viewModel.fallbackHome = !AppConfig.isHomeTabEnabled
            this.viewModel.dialogsReady = false
            this.viewModel.noticeShown = false
            this.viewModel.bannerShown = false
        }

        // appEnabled becomes true once any status arrives. A disabled status also posts AppDisable
        // before the refresh.
        val enableStatusFlowable = TorlaNixApiClient.queryCdn(AppEnableStatusQuery(AppConfig.shopId, "Android"))
            .observeOn(Schedulers.computation())
            .map(AppEnableStatusMapper)
            .observeOn(AndroidSchedulers.mainThread())

        addDisposable(enableStatusFlowable
            .subscribeWith(object : SimpleObserver<ShopStatus>() {
                override fun onNext(status: ShopStatus) {
                    this@MainActivity.viewModel.appEnabled = true
                    if (!status.IsEnable) {
                        this@MainActivity.viewModel.postAction(MainViewModel.Action.AppDisable)
                    }
                    this@MainActivity.viewModel.refresh()
                }
            })
        )

        // The popup ad is taken from the CMS header data and handed to PopupAdObserver, which
        // holds this activity.
        val cmsHeaderFlowable = TorlaNixApiClient.queryCdn(GetCmsHeaderQuery(AppConfig.shopId))
        val popupAdFlowable = ApolloDataExtractor.extractData(CmsWrapper.wrap(cmsHeaderFlowable))
            .map(PopupAdResponseMapper.popupAdInstance)
        addDisposable(popupAdFlowable
            .subscribeWith(PopupAdObserver(this))
        )

        // Only on the first resume, and only when the censor helper is both enabled and loaded, is
        // the login prompt posted instead of the coupon fetch. hasShownLoginPrompt keeps it to one
        // per activity.
        if (this.isFirstResume && CensorHelper.instance.isCensorEnabled() && CensorHelper.instance.isCensorLoaded() && !this.hasShownLoginPrompt) {
            this.hasShownLoginPrompt = true
            this.viewModel.loginPending = true
            this.viewModel.dialogsReady = true
            this.viewModel.postAction(MainViewModel.Action.ForceLogin)
        } else if (!this.hasShownLoginPrompt) {
            // Until a login prompt has been shown, every resume runs the coupon and CyteRo check
            // again.
            this.viewModel.loginPending = true
            this.queryCouponsAndNotifications()
        } else {
            // Once the prompt has been shown, no list is fetched, and dialogs are marked ready at
            // once.
            this.viewModel.dialogsReady = true
        }
        this.viewModel.resumeCompleted = true

        // The permission action is posted only when notifications are off and no earlier request
        // has been recorded.
        this.notificationPermissionRequested = this.preferences.getBoolean("com.torlanix.reuqest.post.notification.permission", false)
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && !this.notificationPermissionRequested) {
            this.viewModel.postAction(MainViewModel.Action.NotificationPermission)
        }

        // VIP settings are mapped and then handed to VipSettingsObserver, which holds this
        // activity.
        addDisposable(TorlaNixApiClientV2.getVIPSettings(AppConfig.shopId)
            .map(VipSettingsInstanceMapper)
            .subscribeWith(VipSettingsObserver(this))
        )

        viewModel.refresh()

        // Cleared last, after the final refresh, so a later resume takes the reset path at the
        // top.
        isFirstResume = false
    }

    fun queryCouponsAndNotifications() {
        // When SystemUiHelper reports not ready, no list is fetched, and dialogs are released
        // right away.
        if (!SystemUiHelper.isReady(this)) {
            this.viewModel.dialogsReady = true
            this.viewModel.refresh()
            return
        }

        val checker = this.startupChecker
        // Both loaded flags are cleared, so the content-type and coupon checks below decide alone
        // whether each query runs.
        checker.detailsLoaded = false
        checker.couponsLoaded = false

        val prefs = checker.cyteroPrefs.prefs
        // A missing trigger time counts as 0, which makes the elapsed hours huge, so the first run
        // always passes the time test.
        val lastTrigger = if (prefs.contains("com.ecouponshare.last.trigger")) prefs.getLong("com.ecouponshare.last.trigger", 0L) else 0L
        // toHours truncates. For example, 23 hours 59 minutes gives 23, which is below 24 and
        // skips the fetch; 30 hours gives 30, which fetches unless the broadcast flag is true.
        val elapsedHours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastTrigger)
        val isBroadcast = prefs.contains("com.ecouponshare.broadcast") && prefs.getBoolean("com.ecouponshare.broadcast", false)
        val shouldFetch = elapsedHours >= 24 && !isBroadcast

        if (!shouldFetch) {
            // When skipping, the dialogs are released through the controller's listener. The
            // listener is cast to AppUpdateSuccessListener, the type passed in onCreate, and a
            // null listener releases nothing.
            val listener = checker.listener
            if (listener != null) {
                val act = (listener as AppUpdateSuccessListener).activity
                act.viewModel.dialogsReady = true
                act.viewModel.refresh()
            }
            return
        }

        // Both queries go into the controller's composite rather than this activity's, so onPause
        // cancels them while requests registered with addDisposable keep running.
        if (AppConfig.instance.isContentTypeEnabled(ContentTypeName.CyteRo) && !checker.detailsLoaded) {
            checker.subscriptions.compositeDisposable.add(
                TorlaNixApiClient.queryCdn(CyteRoListQuery(AppConfig.shopId))
                    .observeOn(Schedulers.computation())
                    .map(CyteroListMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CyteroListObserver(checker))
            )
        }

        if (AppConfig.isCouponEnabled && !checker.couponsLoaded) {
            checker.subscriptions.compositeDisposable.add(
                TorlaNixApiClient.queryCdn(CouponListQuery(AppConfig.shopId, "list"))
                    .observeOn(Schedulers.computation())
                    .map(CouponListMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CouponListObserver(checker))
            )
        }
    }

    /**
     * Applies every threshold crossed between the two versions. For from=16 and to=18, the
     * recursion reaches 17, which enables TradesOrder, then 18, which enables CyteRo. When from
     * >= to nothing changes, and null profiles are a no-op. Recursion depth is to - from.
     */
    fun enableNotifyProfilesUpTo(from: Int, to: Int, profiles: ArrayList<NotifyProfile>?) {
        if (from < to) {
            this.enableNotifyProfilesUpTo(from, to - 1, profiles)
        }
        if (to == 17 && from < 17) {
            // find changes only the first profile whose type matches; a list without that type is
            // left as it is.
            profiles?.find { it.type == NotifyType.TradesOrder.name }?.switchValue = true
        }
        if (to == 18 && from < 18) {
            profiles?.find { it.type == NotifyType.CyteRo.name }?.switchValue = true
        }
    }

    override fun clearState() {
        // Called through ContentViewModel to make the next refresh fall back to the home view.
        this.viewModel.fallbackHome = true
    }

    override fun onBackPressed() {
        val fm = this.supportFragmentManager
        val currentFragment = fm.findFragmentById(R.id.content_frame)
        val backStackCount = fm.backStackEntryCount

        // Finds the first fragment the predicate accepts and casts it with FragmentCastFunction.
        // It is later treated as a ProductSkuContract.
        val skuFragmentOpt = fm.fragments
            .stream()
            .filter(FragmentInstanceOfPredicate.INSTANCE)
            .map(FragmentCastFunction.INSTANCE)
            .findFirst()

        // The back stack is popped first, before any fragment-specific handling.
        if (backStackCount > 0) {
            super.onBackPressed()
            return
        }

        // A SKU fragment can take the press; when handleBackPressed returns true, the activity
        // does nothing more.
        if (skuFragmentOpt.isPresent) {
            val skuFragment = skuFragmentOpt.get() as ProductSkuContract
            if (!skuFragment.handleBackPressed()) {
                super.onBackPressed()
            }
        } else if (currentFragment is ShopMainFragmentV2
                || currentFragment is TraceListTabFragment
                || currentFragment is BrivaNorFragmentV2
                || currentFragment is BrivaNorFragmentV3) {
            // On the top-level fragments, the first press only sets pressedOnce, shows the leaving
            // toast and schedules ExitRunnable on the shared state after 2000 ms. A press while
            // the flag is still set runs the default back action.
            val state = this.backPressState
            if (state.pressedOnce) {
                super.onBackPressed()
            }
            state.pressedOnce = true
            Toast.makeText(applicationContext, getString(R.string.leaving_app), Toast.LENGTH_SHORT).show()
            Handler().postDelayed(ExitRunnable(state), 2000)
        } else {
            // Any other fragment in the frame is swapped for a new ShopMainFragmentV2 instead of
            // leaving the app.
            val switcher = FragmentSwitcher()
            switcher.fragment = ShopMainFragmentV2()
            switcher.containerId = R.id.content_frame
            switcher.switchTo(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A fresh MenuState is made each time the menu is built. Returning true lets the menu
        // show, though nothing is inflated here.
        this.menuState = MenuState()
        return true
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sidebar store to clear is chosen by the login state at the moment of destruction.
        val manager = if (AppConfig.isLoggedIn) SidebarStatusHolder else SidebarStatusDefault
        manager.clear()
    }

    override fun onPause() {
        // clear, unlike dispose, cancels the running list queries but leaves the composite usable,
        // so the next onResume can add new ones.
        this.startupChecker.subscriptions.compositeDisposable.clear()
        super.onPause()
    }

    override fun setFilter(action: MainViewModel.Action) {
        this.viewModel.postAction(action)
    }

    /**
     * Exposes the view model's loading-state stream through ContentViewModel. setFilter and reload
     * forward the same way.
     */
    override val stateLiveData: LiveData<LoadingState> get() = this.viewModel.loadingStateEvent

    override fun reload() {
        this.viewModel.refresh()
    }

    /** A subscriber of this screen's results that its callbacks reach the screen through. */
    abstract inner class DialogSubscriber<T> : SimpleObserver<T>() {
        /**
         * A plain JVM field, so Java callers and observers can reach the enclosing activity
         * directly.
         */
        @JvmField val activity: MainActivity = this@MainActivity
    }

    companion object {
        const val FLAG_NONE = 0

        @JvmStatic
        fun showForceUpdateDialog(
            activity: MainActivity,
            country: String,
            isForce: Boolean?,
            builder: AlertDialog.Builder,
            tracker: AnalyticsHelper
        ) {
            // The forced version has only an update button. Cancelling the dialog goes to
            // ExitOnCancelListener rather than simply dismissing it.
            builder.setPositiveButton(R.string.announcement_go_update, MarketLinkClickListener(activity, isForce, tracker, country))
                .setTitle(R.string.announcement_fore_update_title)
                .setOnCancelListener(ExitOnCancelListener(activity))
                .show()
        }

        @JvmStatic
        fun showUpdateDialog(
            activity: MainActivity,
            country: String,
            isForce: Boolean?,
            builder: AlertDialog.Builder,
            tracker: AnalyticsHelper
        ) {
            // The optional version adds a dismiss button handled by InvokeHandlerClickListener and
            // sets no cancel listener. The caller supplies the builder, and show() both builds and
            // displays the dialog.
            builder.setPositiveButton(R.string.announcement_go_update, UpdateCheckClickListener(activity, isForce, tracker, country))
                .setNegativeButton(R.string.cytero_dialog_promotion_i_know, InvokeHandlerClickListener(activity))
                .setTitle(R.string.announcement_update_title)
                .show()
        }
    }
}
