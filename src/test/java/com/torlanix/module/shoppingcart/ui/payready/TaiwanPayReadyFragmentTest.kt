/*
 * Walks a payment return link through the app's launch chain. DeepLinkActivity, the welcome page
 * and then MainActivity are each built from the intent the one before it started, until
 * MainActivity starts the pay-ready fragment's host. payReadyPage does this and checks that the
 * WebView loaded the return URL and shows the order. redirect feeds a shop URL straight to the
 * page's WebViewClient, and assertOrderListOpened builds whatever the page started and checks its
 * URL. host must be set before any helper builds a URL.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.torlanix.DeepLinkActivity
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.Screens
import testsupport.ShopRun

/**
 * J67: a payment provider hands the buyer back through the app's link (J02) with the shop's page to go on with; it opens
 * in the pay-ready page, whose redirect to the orders opens the app's order list, and a MolPay failure shows its message
 * before the order list.
 */
@RunWith(RobolectricTestRunner::class)
class TaiwanPayReadyFragmentTest {
    companion object {
        lateinit var host: String

        @BeforeClass
        @JvmStatic
        fun shop() {
            host = ShopRun.start()
        }
    }

    private fun payReadyPage(): Activity {
        ShopRun.logIn()
        // The same string is later expected as the WebView's loaded URL, and its code TG1-1 as
        // text on the page.
        val back = "http://$host/V2/PayChannel/Return?code=TG1-1"
        // Uri.encode escapes the whole return URL, so its own query survives as the single url
        // parameter of the app link.
        val link = "torlanixref://linepayconfirm?url=" + Uri.encode(back)
        val entry = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val splash = Robolectric.buildActivity(WelcomePageActivity::class.java, shadowOf(entry).nextStartedActivity).setup().get()
        // The welcome page finishing marks that it has started its next screen.
        ShopRun.idle { splash.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        var page: Intent? = null
        ShopRun.idle {
            // Each round drains every intent MainActivity has started so far and keeps the first
            // one naming TaiwanPayReadyFragment. Drained intents leave the queue, so later rounds
            // see only newer ones.
            page = generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.getStringExtra("targetName") == TaiwanPayReadyFragment::class.java.name }
            page != null
        }
        assertNotNull("the pay-ready page did not open", page)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(page!!.component!!.className) as Class<Activity>, page).setup().visible().get()
        ShopRun.idle { Screens.find<WebView>(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(back, shadowOf(Screens.find<WebView>(activity.window.decorView)).lastLoadedUrl)
        val shown = ShopRun.webPage(Screens.find<WebView>(activity.window.decorView)!!)
        assertTrue(shown, shown.contains("Order TG1-1"))
        return activity
    }

    private fun redirect(page: Activity, path: String): Boolean {
        val web = Screens.find<WebView>(page.window.decorView)!!
        // Calls the client as if the page navigated to the path. The Boolean is true when the app
        // takes over the navigation instead of the WebView.
        return shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://$host$path")
    }

    private fun assertOrderListOpened(from: Activity) {
        // Null if the page has started nothing since the last read.
        val next = shadowOf(from).nextStartedActivity
        assertNotNull("the order list did not open", next)
        @Suppress("UNCHECKED_CAST")
        val list = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        ShopRun.idle { Screens.find<WebView>(list.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(Screens.find<WebView>(list.window.decorView)).lastLoadedUrl
        // Only the path is fixed, because the host part comes from the running shop.
        assertTrue(url, url.endsWith("/V2/TradesOrder/TradesOrderList"))
    }

    @Test
    fun paidOrderGoesOnToTheOrderList() {
        val page = payReadyPage()
        assertTrue(redirect(page, "/V2/TradesOrder/TradesOrderList"))
        assertOrderListOpened(page)
        // isFinishing must be true, meaning the page closed itself after opening the list. The
        // message is only shown on failure.
        assertTrue("the pay-ready page stays", page.isFinishing)
    }

    @Test
    fun molPayFailureShowsItsMessageThenTheOrderList() {
        val page = payReadyPage()
        assertTrue(redirect(page, "/MolPay/PayFail"))
        // The failure path shows an AlertDialog before navigating. The cast throws if the latest
        // dialog is of another type.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(Screens.texts(dialog.window!!.decorView).toString(), Screens.shows(dialog.window!!.decorView, "The payment failed."))
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the positive button's handler run before the started list is looked for.
        ShopRun.idle()
        assertOrderListOpened(page)
    }
}
