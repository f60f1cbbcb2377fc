/*
 * Shows the launch screen that comes before the main screen. onCreate obtains the WelcomeViewModel
 * and dispatches a WelcomeAction built from the launch intent. onResume applies the themed layout,
 * subscribes to the view model and dispatches a second action. The view model's LiveData drives
 * the rest: unavailable shows the offline page, and the blacklist flag either exits the process or
 * calls startLoading, which starts one status-check coroutine when a network is available.
 * runnable hands off to MainActivity with the launch data.
 */
package com.torlanix

import action.ActionDispatcher
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.AppStatusChecker
import app.bootstrap.HideOfflineViewClickListener as OfflineDialogListener
import app.bootstrap.OfflineNetworkDialog as OfflineDialog
import app.R
import app.WelcomeAction
import base.ActivityTracker
import censor.CensorHelper
import censor.CensorUtils
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.main.WelcomeOfflineView
import config.LayoutStyle
import config.NyConfig
import kotlinx.coroutines.launch
import link.DynamicLinkParser
import module.ModuleProvider
import startup.LaunchState
import theme.ThemeColorKey
import theme.ThemeColors
import theme.ThemeManager
import util.NetworkUtils
import welcome.WelcomeViewModel
import welcome.WelcomeViewModelFactory

/**
 * Use to add logic before main activity. Checking the connection and the data result.
 */
open class WelcomePageActivity : NyActionBarActivity() {

    /**
     * Set in onCreate; onResume and startLoading dereference it with !!, so both rely on onCreate
     * having run first.
     */
    var viewModel: WelcomeViewModel? = null

    @JvmField
    var offlineView: WelcomeOfflineView? = null
    /**
     * Created on the first offline page; later offline pages only re-show its dialog.
     */
    var errorDialog: OfflineDialog? = null

    /**
     * Bound to the looper of the thread creating the activity; it queues the retry and exit
     * runnables.
     */
    val handler = Handler()

    val actionDispatcher = ActionDispatcher(this)

    /** Hands off to the main screen with the launch's extras, link and dynamic link. */
    val runnable = Runnable {
        // The url extra wins over the intent's own data, and a dynamic link from the view model
        // overrides both and flags the launch as coming from one. Example: with a url extra and a
        // dynamic link both present, the data becomes the dynamic link.
        val next = Intent(this, MainActivity::class.java).putExtras(intent)
            .putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)
        intent.getStringExtra("com.torlanix.welcomepageactivity.url")?.let { next.data = Uri.parse(it) } ?: run { next.data = intent.data }
        viewModel?.dynamicLink?.let { next.data = it; next.putExtra("com.torlanix.welcomepageactivity.from.fdl", true) }
        startActivity(next)
        finish()
    }

    /**
     * Finishes and ends the process; onDestroy and retryWelcomePage remove it from the handler so
     * it cannot fire after either.
     */
    val delayedRunnable = Runnable {
        finish()
        System.exit(0)
    }

    private val retryRunnable = Runnable { startLoading() }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, WelcomeViewModelFactory(this))[WelcomeViewModel::class.java]
        // shouldCheckUpdate lives in the companion, so the update check runs once per process, not
        // once per activity instance.
        if (shouldCheckUpdate) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener(androidx.camera.camera2.internal.compat.workaround.FlexibleUpdateListener(this))
            shouldCheckUpdate = false
        }
        ActivityTracker.getInstance()
        actionDispatcher.dispatch(WelcomeAction(intent))
        receiverEnabled = false
    }

    fun startLoading() {
        // With launch reset enabled, the LaunchState singleton is created with double-checked
        // locking, and its pending flag is cleared before any fetch starts.
        if (NyConfig.isLaunchResetEnabled()) {
            if (LaunchState.instance == null) {
                synchronized(LaunchState::class.java) {
                    if (LaunchState.instance == null) {
                        LaunchState.instance = LaunchState(0)
                    }
                }
            }
            LaunchState.instance!!.isPending = false
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            val viewModel = this.viewModel!!
            val appStatusChecker = AppStatusChecker(this)
            val censorHelper = CensorHelper.instance!!
            val dynamicLinkParser = DynamicLinkParser()
            val launchIntent = intent
            val job = viewModel.fetchJob
            // Only one loading job runs at a time
            if (!(job != null && job.isActive)) {
                viewModel.fetchJob = viewModel.viewModelScope.launch {
                    viewModel.checkAppStatus(false, censorHelper, dynamicLinkParser, launchIntent, appStatusChecker)
                }
            }
        } else {
            // The null argument keeps the offline page's default texts instead of the error-code
            // variant.
            showOfflinePage(null)
        }
    }

    fun exitApp() {
        // Stored data is cleared before exit only in censored mode.
        if (CensorUtils.isCensored()) {
            ModuleProvider.mainModule().dataCleaner().clear()
        }

        finish()
        System.exit(0)
    }

    /**
     * Replaces the content with the offline layout. With an exception, the image and texts switch
     * to the data-error variant showing its code.
     */
    fun showOfflinePage(e1: DisplayCodeException?) {
        setContentView(R.layout.welcome_page_offline)
        offlineView = findViewById(R.id.offline_view)
        offlineView!!.let {
            it.setOnClickReconnectListener { retryWelcomePage() }
            it.setOnClickMemberBarCodeListener {
                val moduleFactory = ModuleProvider.mainModule()
                val intent = moduleFactory.uriRouteManager.routeIntent("/membercard/barcode")
                startActivity(intent)
            }

            e1?.let { exception ->
                val imageView: ImageView = it.findViewById(R.id.offline_image)
                val title: TextView = it.findViewById(R.id.welcome_not_connect)
                val message: TextView = it.findViewById(R.id.welcome_check_wifi)
                imageView.setImageResource(R.drawable.ic_fixing_view)
                title.text = it.context.getString(R.string.welcome_error_page_data_error)
                message.text = it.context.getString(R.string.welcome_error_page_data_error_error_code,
                    exception.code)
            }
        }

        // The first call creates the dialog without calling show here; later calls show it only if
        // it is not already showing.
        val offlineDialog = errorDialog
        if (offlineDialog == null) {
            errorDialog = OfflineDialog(this, OfflineDialogListener(this))
        } else if (!offlineDialog.dialog.isShowing) {
            offlineDialog.dialog.show()
        }
    }

    /**
     * Clears any pending exit or retry and schedules a single retry 700 ms later, so repeated taps
     * restart the delay instead of queuing several loads.
     */
    private fun retryWelcomePage() {
        val function = retryRunnable
        handler.removeCallbacks(delayedRunnable)
        handler.removeCallbacks(function)
        handler.postDelayed(function, 700)
    }

    override fun onDestroy() {
        handler.removeCallbacks(delayedRunnable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The Px layout style picks welcome_page_px, and any other style uses welcome_page.
        val layoutId = when (LayoutStyle.Companion.fromName(NyConfig.getLayoutStyleName())) {
            LayoutStyle.Px -> R.layout.welcome_page_px
            else -> R.layout.welcome_page
        }

        setContentView(layoutId)

        findViewById<View>(R.id.welcome_root).run {
            val mineApiHelper = ThemeManager.getInstance()

            val defaultColor = ThemeColors.defaultBackgroundColor()

            val defaultBackgroundColor = NyConfig.defaultThemeColor
            val key = ThemeColorKey.mainThemeColor.name
            // With a custom theme, the color comes from ThemeManager and falls back to NyConfig's
            // default theme color string when unset. The raw value is cached only the first time
            // the key appears. Without a custom theme, the built-in default background is used.
            val color = when {
                mineApiHelper.hasCustomTheme() -> {
                    val color = mineApiHelper.getColor(key)
                    val backgroundColor = color?.let {
                        Color.parseColor(it)
                    } ?: Color.parseColor(defaultBackgroundColor)

                    if (!ThemeManager.colorCache.containsKey(key)) {
                        ThemeManager.colorCache[key] = color
                    }

                    backgroundColor
                }

                else -> {
                    defaultColor
                }
            }

            setBackgroundColor(color)
        }

        viewModel!!.run {

            // onResume runs on every return to the screen, so old observers are removed first;
            // otherwise each resume would add another observer and react more than once.
            unavailable.removeObservers(this@WelcomePageActivity)
            isBlackListObservable.removeObservers(this@WelcomePageActivity)
            unavailable.observe(this@WelcomePageActivity) {
                showOfflinePage(it)
            }

            // A false or null value counts as not blacklisted and starts loading.
            isBlackListObservable.observe(this@WelcomePageActivity) { isBlacked ->
                if (isBlacked == true) {
                    exitApp()
                } else {
                    startLoading()
                }
            }

        }

        // This second WelcomeAction is built from the activity rather than the intent and runs
        // after the layout and observers are in place.
        actionDispatcher.dispatch(WelcomeAction(this))
    }

    /**
     * Back only finishes this activity and does not end the process.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        @JvmField
        var shouldCheckUpdate = true
    }

}
