/*
 * Tests the active wallet's pages under Robolectric, with a Compose rule for the Compose screens.
 * Before each test the member logs in and WalletRun.activate sets PASSCODE on the wallet server.
 * After each test every wallet WalletRun opened is closed, so later tests read only their own
 * pages. Cards are added by posting the server's card-page form directly; then the wallet is
 * opened on a landing action and driven through Compose nodes, view ids and dialog buttons. The
 * helpers scroll lists, tap labels by string resource and idle both the app and Compose.
 */
package com.garravio.sdk.wallet

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import app.wallet.ui.IdRes2
import app.wallet.ui.StringResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/** The active wallet's pages: management (J119), the card list (J120), the passcode (J117), adding a card (J121), settings (J123). */
@RunWith(RobolectricTestRunner::class)
class WalletManageTest {
    companion object {
        /**
         * The passcode that activate sets and that the deletion test types back digit by digit.
         */
        const val PASSCODE = "739184"

        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun active() {
        ShopRun.logIn()
        WalletRun.activate(PASSCODE)
    }

    @After
    fun close() = WalletRun.closeAll()

    /** Scrolls the page's list to [label]. */
    private fun scrollTo(label: String) {
        // The last scrollable node is taken as the page's main list; scrollCardsTo takes the
        // first, which on the management page is the card list.
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasText(label))
    }

    /** Scrolls the management page's card list (above its entries) to [label]. */
    private fun scrollCardsTo(label: String) {
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(label))
    }

    /** Taps [text], scrolling the page's list to it first. */
    private fun tap(wallet: WalletActivity, text: Int) {
        scrollTo(wallet.getString(text))
        // onLast picks the last node when a label matches more than one.
        compose.onAllNodesWithText(wallet.getString(text)).onLast().performClick()
        idle()
    }

    /**
     * Idles the app, then Compose, then the app again, so that work Compose posts back to the app
     * while settling also runs.
     */
    private fun idle() {
        ShopRun.idle()
        compose.waitForIdle()
        ShopRun.idle()
    }

    private fun texts(wallet: WalletActivity) = WalletRun.texts(wallet, compose)

    @Test
    fun j119_managementShowsStoredValueAndCards() {
        // The card is posted before the wallet opens, so the management page loads with it already
        // stored.
        WalletRun.postCardPage(WalletRun.login(false), "Add", "5555555555554444")
        val wallet = WalletRun.open(WalletAction.Manage)
        assertNotNull(WalletRun.shown<ManageWalletFragment>(wallet))
        assertTrue(texts(wallet).contains(wallet.getString(StringResources.default_stored_card)))
        assertTrue(texts(wallet).contains(wallet.getString(StringResources.stored_value_card_number, "TP 00005001")))
        // The masked form shows only the last four digits, so the card added above appears as
        // "**** 4444".
        scrollCardsTo("**** 4444")
        assertTrue(texts(wallet).contains("**** 4444"))
        // the card's bank, by its number
        assertTrue(texts(wallet).contains("Riverside Savings"))
    }

    @Test
    fun j120_cardListSetsTheDefaultCard() {
        val login = WalletRun.login(false)
        // Two cards are added; the second, ending in 5100, is the one made default.
        WalletRun.postCardPage(login, "Add", "4012888888881881")
        WalletRun.postCardPage(login, "Add", "5105105105105100")
        val wallet = WalletRun.open(WalletAction.Manage)
        tap(wallet, StringResources.manage_credit_card_entry)
        // the last card's tag: tapping it makes it the default
        scrollTo("5100")
        val tag = wallet.getString(StringResources.default_credit_card)
        // The tag is enabled while the card can still be made default; after the tap the same
        // card's tag is disabled.
        compose.onAllNodesWithText(tag).onLast().assertIsEnabled().performClick()
        idle()
        scrollTo("5100")
        compose.onAllNodesWithText(tag).onLast().assertIsNotEnabled()
    }

    @Test
    fun j117_deletingACardAsksForThePasscode() {
        WalletRun.postCardPage(WalletRun.login(false), "Add", "3530111333300000")
        val wallet = WalletRun.open(WalletAction.Manage)
        tap(wallet, StringResources.manage_credit_card_entry)
        scrollTo("0000")
        compose.onAllNodesWithText(wallet.getString(StringResources.delete_credit_card)).onLast().performClick()
        idle()
        // Confirms the deletion dialog, after which the passcode page is expected.
        WalletRun.shown<WalletHomeFragment>(wallet)!!.positiveButton.performClick()
        idle()
        assertTrue(texts(wallet).contains(wallet.getString(StringResources.passcode_enter_title)))
        // Each digit is taken from the last matching node, since a digit's text can match more
        // than one node.
        PASSCODE.forEach { compose.onAllNodesWithText(it.toString()).onLast().performClick() }
        idle()
        assertNotNull(WalletRun.shown<CreditCardManageFragment2>(wallet))
        // The deleted card's last digits no longer appear on the card management page.
        assertFalse(texts(wallet).contains("0000"))
    }

    @Test
    fun j121_cardAddedOnTheWalletsCardPage() {
        val wallet = WalletRun.open(WalletAction.Manage)
        tap(wallet, StringResources.add_credit_card_entry)
        // the ways to add one (the wallet's extra providers, then its own card page)
        tap(wallet, StringResources.add_credit_card_entry)
        val web = wallet.findViewById<WebView>(IdRes2.webview)
        val page = shadowOf(web).lastLoadedUrl
        assertEquals(wallet.viewModel.creditCardUrl, page)

        // the page sends its form, as the member fills it, and goes on to its finish address
        val finish = WalletRun.postCardPage(WalletRun.login(false), "Add", "4111111111111111")
        // Simulates the web page's redirect: the finish path from the real form post is put on the
        // card page's address and handed to the WebView client as a main-frame redirect.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            // Keeps the scheme and host of the loaded page and replaces only the encoded path with
            // the finish address.
            override fun getUrl() = Uri.parse(page).buildUpon().encodedPath(finish).build()
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        idle()
        assertNotNull(WalletRun.shown<ManageWalletFragment>(wallet))
        scrollCardsTo("**** 1111")
        assertTrue(texts(wallet).contains("**** 1111"))

        // its instalments: leaving their web page returns to the card list, with no card page left behind
        tap(wallet, StringResources.manage_credit_card_entry)
        scrollTo(wallet.getString(StringResources.credit_card_installment_entry))
        compose.onAllNodesWithText(wallet.getString(StringResources.credit_card_installment_entry)).onFirst().performClick()
        idle()
        wallet.findViewById<android.view.View>(IdRes2.open_instalment_positive_btn).performClick()
        idle()
        // Backing out of the instalment web page brings up a dialog, and its positive button
        // confirms leaving.
        wallet.onBackPressedDispatcher.onBackPressed()
        idle()
        WalletRun.shown<WalletHomeFragment>(wallet)!!.positiveButton.performClick()
        idle()
        // After leaving, no card page remains among the fragments and the card list is shown
        // again.
        assertNull(WalletRun.shown<WalletCardFragment>(wallet))
        assertNotNull(WalletRun.shown<CreditCardManageFragment2>(wallet))
    }

    @Test
    fun j123_settingsChangePasscodeAsksForTheCurrentOne() {
        val wallet = WalletRun.open(WalletAction.Settings)
        assertTrue(texts(wallet).contains(wallet.getString(StringResources.settings_modify_passcode_entry)))
        // The passcode-change entry is a classic view found by its id, not a Compose node.
        wallet.findViewById<android.view.View>(IdRes2.modify_passcode_entry).performClick()
        idle()
        assertTrue(texts(wallet).contains(wallet.getString(StringResources.passcode_enter_title)))
    }
}
