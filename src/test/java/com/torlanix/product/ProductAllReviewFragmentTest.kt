/*
 * Captures the intent the navigator starts for the reviews of sale page 101, builds whichever
 * activity that intent names, and waits for a web view in its window. The URL the web view last
 * loaded must contain the sale page's review path and start with the configured server scheme.
 */
package com.torlanix.product

import android.app.Activity
import android.webkit.WebView
import app.navigation2.Navigator
import config.NyConfig
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Screens
import testsupport.ShopRun

/** J48: all reviews of a sale page open as the shop's review web page, with the server's scheme. */
@RunWith(RobolectricTestRunner::class)
class ProductAllReviewFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theReviewPageOfTheSalePageLoads() {
        // The host class is read by name from the recorded intent, so the test works with whatever
        // activity the navigator targets.
        val intent = Screens.started { Navigator.openProductAllReviews(it, "101") }
        @Suppress("UNCHECKED_CAST")
        val host = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        ShopRun.idle { Screens.find<WebView>(host.window.decorView) != null }
        val web = Screens.find<WebView>(host.window.decorView)
        assertNotNull(web)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url != null && url.contains("/V2/SalePage/Review/101"))
        // The URL is the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url!!.startsWith(NyConfig.getServerScheme() + "://"))
    }
}
