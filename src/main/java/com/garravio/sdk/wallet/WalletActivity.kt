/*
 * Hosts the wallet flow: the view model is built lazily from intent extras, and onCreate ties its
 * ui, error and cards states to observers. The interface language comes from a stored locale
 * preference and is applied in attachBaseContext through applyOverrideConfiguration, before
 * resources are used. Each onStart replaces the back callback, which cancels the wallet when the
 * fragment back stack has at most one entry.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import ui.observers.SwitchingObserver
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.StringResources
import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletStateObserver
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.finishWithResult
import app.wallet.ui.loadWalletConfig
import config.PreferenceStore as LocalePreferences
import walletvmfactory.WalletViewModelFactory
import java.util.Locale

class WalletActivity : AppCompatActivity() {
    companion object {
        const val defaultCode = 0
    }

    /**
     * Kept so onStart can remove the previous callback before adding a new one; without it each
     * restart would stack another.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Runs on first access in onCreate. A missing walletMultiPass throws, welcome defaults to
     * false and verify to true, and walletLanding must match a WalletAction name ignoring case, so
     * a missing or unknown value throws.
     */
    val viewModel: WalletViewModel2 by viewModels {
        val walletIntent = intent.run {
            val token = getStringExtra("walletMultiPass") ?: throw Exception("wallet should have token input")
            val shouldWelcome = getBooleanExtra("shouldWalletWelcome", false)
            val shouldVerify = getBooleanExtra("shouldWalletVerify", true)
            val landing = getStringExtra("walletLanding")
            val walletPage = WalletAction.values().firstOrNull { action ->
                action.name.equals(landing, true)
            } ?: throw Exception("illegal Wallet LandingPage")
            WalletInfo(token, walletPage, shouldVerify, shouldWelcome)
        }
        WalletViewModelFactory(walletIntent, loadWalletConfig(this))
    }


    fun setContentBackground(colors: Int) {
        findViewById<View>(IdRes2.content_fragment).background = ColorDrawable(colors)
    }


    fun showWalletError(result: WalletResult) {
        ErrorDialogFragment2()
            .apply {
                message = this@WalletActivity.getString(StringResources.error_dialog_system_description)
                setDismissListener {
                    finishWithResult(result)
                }
            }.show(supportFragmentManager, "walleterror")
    }

    private fun getLocale(): SupportedLocale {
        val cache = LocalePreferences(applicationContext)
        // A missing key or stored null reads as an empty tag; any tag fromLanguageTag returns null
        // for falls back to EN_US.
        val tag = cache.preferences.getString("garravio.locale", "") ?: ""
        return SupportedLocale.fromLanguageTag(tag) ?: SupportedLocale.EN_US
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        val locale = getLocale()
        // A null configuration is passed on without a locale.
        if (overrideConfiguration != null) {
            overrideConfiguration.setLocale(Locale(locale.languageCode, locale.countryCode))
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the status bar colour that fragments set on the window to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setContentView(LayoutRes.activity_wallet)
        val progress = findViewById<ProgressBar>(IdRes2.progressbar)
        // All three observers use the activity as owner, so they stay attached until the activity
        // is destroyed.
        viewModel.uiState.observe(this, SwitchingObserver(progress, this))
        viewModel.errorState.observe(this, WalletStateObserver(this, 0))
        viewModel.cardsState.observe(this, WalletStateObserver(this, 1))
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Applied here because AppCompatActivity accepts an override configuration only before
        // resources are first read.
        val overrideConfiguration = newBase?.resources?.configuration
        applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onStart() {
        super.onStart()
        backCallback?.remove()
        backCallback = onBackPressedDispatcher.addCallback {
            // With only the first screen (count 1) or none left, the wallet finishes with Cancel
            // instead of popping.
            if (supportFragmentManager.backStackEntryCount <= 1) {
                finishWithResult(WalletResult.Cancel)
            } else {
                // Let the fragment back stack handle the press, then re-arm this callback.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
}
