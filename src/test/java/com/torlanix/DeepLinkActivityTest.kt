/*
 * Feeds VIEW intents to DeepLinkActivity and follows the chain one screen at a time, building each
 * next activity from the intent the previous one started. The ref-scheme test checks the flags the
 * entry puts on the splash intent, and that the splash passes the link unchanged to MainActivity
 * as its data. The push-scheme test goes one step further and lets MainActivity start the linked
 * product page.
 */
package com.torlanix

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/** J02: a payment-return link of the app's ref scheme restarts the app flow through the splash, which hands the link on; a push-scheme link opens its page. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun paymentReturnLinkGoesThroughTheSplash() {
        val link = "torlanixref://linepayconfirm?orderId=77"
        val entry = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()
        // The entry only forwards, so it is already finishing right after setup.
        assertTrue(entry.isFinishing)
        val splashIntent = shadowOf(entry).nextStartedActivity
        assertEquals(WelcomePageActivity::class.java.name, splashIntent.component!!.className)
        assertTrue(splashIntent.getBooleanExtra("com.torlanix.welcomepageactivity.from.ref", false))
        // The default of true makes this check strict: it passes only if the extra is present and
        // set to false.
        assertFalse(splashIntent.getBooleanExtra("com.torlanix.welcomepageactivity.from.pushscheme", true))
        assertTrue(splashIntent.getBooleanExtra("com.torlanix.welcomepageactivity.from.thirdpartypay", false))

        val splash = Robolectric.buildActivity(WelcomePageActivity::class.java, splashIntent).setup().get()
        // The splash's work completes asynchronously, so the test idles until the splash finishes
        // before reading what it started.
        ShopRun.idle { splash.isFinishing }
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(link, main.dataString)
    }

    @Test
    fun pushSchemeLinkOpensItsPage() {
        val entry = Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("torlanixpush://SalePage/101"))).setup().get()
        val splash = Robolectric.buildActivity(WelcomePageActivity::class.java, shadowOf(entry).nextStartedActivity).setup().get()
        ShopRun.idle { splash.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        ShopRun.idle()
        // generateSequence stops at the first null, so this drains every started intent; intents
        // without a component are dropped, and the list is the failure message.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), "com.torlanix.product.ProductPageActivity" in started)
    }
}
