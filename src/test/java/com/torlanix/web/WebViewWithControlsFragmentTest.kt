/*
 * Tests the screen that WebViewWithControlsFragment hosts. It must load the URL given to
 * Navigator.openWebViewWithControls. Its web view client must handle a SalePage link by starting
 * ProductPageActivity, and a link carrying errMsg by showing the message in a dialog. The
 * pickup-store and service-introduction navigations must open this screen on the shop's URLs. Each
 * test starts navigating from a plain activity and builds the started activity from its intent's
 * component class name.
 */
package com.torlanix.web

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import a6.LineConfig
import app.navigation2.Navigator
import config.NyConfig
import org.junit.Assert.assertEquals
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
 * J112 an in-app web page with controls shows the URL it was given, a shop link in it opens the app's page and an error link shows its message; J102 the pickup-store choice is such a page
 * of the shop, for the shop and the member's store; J111 so is the shop's service introduction.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewWithControlsFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Runs open from a fresh plain activity, builds the activity it started, and waits. It then
     * returns the URL last loaded by the web view of the single WebViewWithControlsFragment. The
     * call fails if nothing was started, or if there are zero or several such fragments.
     */
    private fun loadedUrl(open: (Activity) -> Unit): String? {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        open(from)
        val next = shadowOf(from).nextStartedActivity
        val page = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<FragmentActivity>, next).setup().get()
        ShopRun.idle()
        val web = page.supportFragmentManager.fragments.filterIsInstance<WebViewWithControlsFragment>().single()
        return shadowOf(web.webView).lastLoadedUrl
    }

    @Test
    fun showsTheGivenPage() {
        val url = "https://${LineConfig.logger.getHost()}/V2/LoyaltyPoint/Instruction?shopId=1"
        assertEquals(url, loadedUrl { Navigator.openWebViewWithControls(it, url, false) })
    }

    /** The shop's guide page in the app's web page, and its page fragment. */
    private fun guide(): Pair<FragmentActivity, WebViewWithControlsFragment> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openWebViewWithControls(from, "https://${LineConfig.logger.getHost()}/page/tea-guide", false)
        val next = shadowOf(from).nextStartedActivity
        val page = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<FragmentActivity>, next).setup().get()
        // Unlike loadedUrl, this skips the wait for loading. The link tests call the web view
        // client directly, so they need only the fragment and its host activity.
        return page to page.supportFragmentManager.fragments.filterIsInstance<WebViewWithControlsFragment>().single()
    }

    @Test
    fun aShopLinkInThePageOpensTheProductPage() {
        val (page, web) = guide()
        // A true result means the client handled the link itself instead of letting the web view
        // load it.
        assertTrue(shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, "https://${LineConfig.logger.getHost()}/V2/App/SalePage/101"))
        assertEquals("com.torlanix.product.ProductPageActivity", shadowOf(page).nextStartedActivity?.component?.className)
    }

    @Test
    fun anErrorLinkInThePageShowsItsMessage() {
        val (_, web) = guide()
        // %20 encodes a space, so the dialog must show the decoded sentence.
        assertTrue(shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, "https://${LineConfig.logger.getHost()}/V2/Pay?errMsg=Your%20card%20was%20declined."))
        ShopRun.idle()
        assertTrue(Screens.shows(ShadowDialog.getLatestDialog().window!!.decorView, "Your card was declined."))
    }

    @Test
    fun thePickupStoreChoiceIsTheShopsPage() {
        // The location id "7" passed in comes out as locationId=7, after isFavorite=t and
        // shopId=1.
        assertEquals("https://${LineConfig.logger.getHost()}/V2/LocationPickup/SelectLocation?isFavorite=t&shopId=1&locationId=7",
            loadedUrl { Navigator.createPickupLocationSelect("7").execute(it) })
    }

    @Test
    fun theServiceIntroductionIsTheShopsPage() {
        assertEquals("${NyConfig.getServerScheme()}://${LineConfig.logger.getHost()}/V2/Shop/ServiceIntro?shopId=1&page=1&action=QuestionInsert",
            loadedUrl { Navigator.createShopServiceIntro(1).execute(it) })
    }
}
