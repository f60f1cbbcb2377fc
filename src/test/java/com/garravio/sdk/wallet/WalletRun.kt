package com.garravio.sdk.wallet

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletInfo
import app.wallet.ui.loadWalletConfig
import bm.MultipassRepo
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import testsupport.Screens
import testsupport.ShopRun

/** How the wallet tests open the wallet: as the host app launches it, for the logged-in member. */
object WalletRun {
    private val app get() = ApplicationProvider.getApplicationContext<Context>()

    /** A one-time multipass token for the logged-in member, as the host gets one before it launches the wallet. */
    fun token(): String = runBlocking { MultipassRepo().fetchMultiPassToken(AppConfig.instance.getAppType(), "device-1").multipassToken }

    private val opened = mutableListOf<ActivityController<WalletActivity>>()

    /** Starts the wallet through the host's launch contract on [landing] and waits for its first page. */
    fun open(landing: WalletAction, verify: Boolean = true, welcome: Boolean = false): WalletActivity {
        val intent = WalletActivityContract().createIntent(app, WalletInfo(token(), landing, verify, welcome))
        val activity = Robolectric.buildActivity(WalletActivity::class.java, intent).also { opened += it }.setup().get()
        ShopRun.idle { activity.supportFragmentManager.fragments.isNotEmpty() }
        ShopRun.idle()
        return activity
    }

    /** Closes the wallets [open] started, so that the next test reads only its own pages. */
    fun closeAll() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    /** The verification code the wallet server "sends" by SMS (to its log) while [request] runs. */
    fun smsCode(request: () -> Unit): String {
        val out = java.io.ByteArrayOutputStream()
        val console = System.out
        System.setOut(java.io.PrintStream(out, true))
        try {
            request()
            ShopRun.idle { out.toString().contains("wallet code is") }
        } finally {
            System.setOut(console)
        }
        return Regex("wallet code is (\\d+)").find(out.toString())!!.groupValues[1]
    }

    /** The wallet server as the app reaches it. */
    val api: WalletApi get() = app.loadWalletConfig().api.service

    /** Signs the member in to the wallet server, as the wallet does ([verified]: skipping the phone check). */
    fun login(verified: Boolean): MultipassData = runBlocking { api.multipassLogin(LoginData(token(), verified)).body()!! }

    /** Sets the member's first passcode on the wallet server, so the wallet is Active. */
    fun activate(passcode: String) = runBlocking {
        val login = login(true)
        for (confirm in listOf(false, true)) api.createTransactionPasscode(login.accessToken, login.user.uuid, PasscodeData(passcode, confirm))
        login
    }

    /** Sends the wallet's credit-card page form (wallet/credit-card) as the page does for [login]; the address it goes on to. */
    fun postCardPage(login: MultipassData, type: String, number: String = "", card: String = ""): String {
        val page = java.net.URL(SdkEnvironment.Production.domain + "wallet/credit-card").openConnection() as java.net.HttpURLConnection
        page.instanceFollowRedirects = false
        page.requestMethod = "POST"
        page.doOutput = true
        page.outputStream.write("accessToken=${login.accessToken}&userUuid=${login.user.uuid}&type=$type&paymentMethodUuid=$card&number=$number".toByteArray())
        return page.getHeaderField("Location")
    }

    /** The fragment of type [T] the wallet shows now. */
    inline fun <reified T : Fragment> shown(activity: WalletActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** The texts of the page and of every dialog the wallet shows, and of its Compose pages. */
    fun texts(activity: WalletActivity, compose: ComposeTestRule? = null): List<String> {
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog }
        return Screens.texts(activity) + dialogs.flatMap { d: Dialog -> Screens.texts(d.window?.decorView as View?) } +
            (compose?.let { runCatching { it.onAllNodes(isRoot()).fetchSemanticsNodes() }.getOrNull() }.orEmpty().flatMap { semanticsTexts(it) })
    }

    private fun semanticsTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semanticsTexts(it) }
}
