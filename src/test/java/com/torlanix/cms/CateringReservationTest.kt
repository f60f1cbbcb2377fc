/*
 * Opens the CMS custom page named tea-guide in the activity its navigation intent names, waits for
 * the order button, clicks it and follows the started screen to its WebView. It then parses the
 * URL last loaded there and checks it piece by piece: its path, a scheme equal to the configured
 * server scheme, and the brand and store query parameters.
 */
package com.torlanix.cms

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import app.navigation2.Navigator
import com.torlanix.R
import config.NyConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Screens
import testsupport.ShopRun

/** J27: the CMS reservation module's "reserve now" opens the shop's reservation page for the picked service, brand and store. */
@RunWith(RobolectricTestRunner::class)
class CateringReservationTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun reserveNowOpensTheReservationPage() {
        val intent = Screens.started { Navigator.createCustomPage("tea-guide").execute(it) }
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // The button's presence is the sign that the page's module is on screen and can be
        // clicked.
        ShopRun.idle { page.findViewById<TextView>(R.id.order_btn) != null }
        // the module's text shows, though its colour ("#555") is one Color.parseColor rejects
        assertTrue(Screens.shows(page.window.decorView, "Book a tasting table"))
        page.findViewById<TextView>(R.id.order_btn).performClick()
        ShopRun.idle()
        val reservation = Screens.next(page)
        ShopRun.idle()
        val web = Screens.find<WebView>(reservation.window.decorView)!!
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/catalog/inlineWrapper/CateringReservation/TableReservation", url.path)
        assertEquals(NyConfig.getServerScheme(), url.scheme)
        // Pairing the two parameters checks both in one assertion and reports both values on a
        // mismatch.
        assertEquals("b1" to "s11", url.getQueryParameter("brandId") to url.getQueryParameter("storeId"))
    }
}
