/*
 * Opens deep links to hidden sale pages the way the app does at launch and checks what each one
 * shows. Both tests go through the shared open helper. It builds the link's entry activity, then
 * the splash that entry starts, then the main screen once the splash finishes. It returns the
 * first content host the main screen started. One test expects the page's product and action bar
 * title, the other a dialog with the turn-back message.
 */
package com.torlanix.cms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.DeepLinkActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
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

/** J23: a link to a hidden page opens it in the app with its products; a page the shop no longer has offers to turn back. */
@RunWith(RobolectricTestRunner::class)
class HiddenSalePageFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /** The screen the app opens for [link], followed from the link's entry through the splash and the main screen. */
    private fun open(link: String): Activity {
        val entry = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val splash = Robolectric.buildActivity(WelcomePageActivity::class.java, shadowOf(entry).nextStartedActivity).setup().get()
        ShopRun.idle { splash.isFinishing }
        val main = Screens.next(splash)
        ShopRun.idle()
        // The main screen may start other screens before the content host, so intents are taken
        // one at a time until one names the host. If none does, the sequence ends at a null and
        // first throws.
        val page = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == ContentFragmentHolderActivity::class.java.name }
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, page).setup().get()
    }

    @Test
    fun theHiddenPageShowsItsProducts() {
        val page = open("torlanixpush://hiddensalepage/spring-friends")
        ShopRun.idle { Screens.shows(page.window.decorView, "Jasmine Pearls") }
        assertTrue(Screens.texts(page.window.decorView).toString(), Screens.shows(page.window.decorView, "Jasmine Pearls"))
        assertEquals("Friends' spring offer", (page as AppCompatActivity).supportActionBar?.title?.toString())
    }

    @Test
    fun aGonePageOffersToTurnBack() {
        val page = open("torlanixpush://hiddensalepage/winter-gone")
        // Waits until some dialog has been shown, then reads the latest one.
        ShopRun.idle { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Screens.texts(dialog.window!!.decorView).toString(),
            Screens.shows(dialog.window!!.decorView, page.getString(R.string.hiddenpage_turn_back_dialog_message)))
    }
}
