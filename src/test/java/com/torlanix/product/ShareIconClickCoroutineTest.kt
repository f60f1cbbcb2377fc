/*
 * Opens the product page for sale page 101 from its route and waits for the sale page to load. It
 * clears intents already started, clicks the header image and waits for a new start. That start
 * must be a chooser whose wrapped intent's text begins with the product title and contains the id.
 */
package com.torlanix.product

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J53: sharing a product opens the Android share sheet with the product's title and a link to its page. */
@RunWith(RobolectricTestRunner::class)
class ShareIconClickCoroutineTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theShareSheetCarriesTheProductLink() {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(101))).setup().get()
        ShopRun.idle { page.salePageWrapper != null }
        // Drains intents started during loading, so the next one read comes from the click.
        while (shadowOf(page).nextStartedActivity != null) Unit
        // The toolbar helper's headerImage is the control this test clicks to share.
        page.productToolbarHelper.headerImage.performClick()
        ShopRun.idle { shadowOf(page).peekNextStartedActivity() != null }
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share text sits in the chooser's EXTRA_INTENT. orEmpty turns a missing text into an
        // empty string, so the assertion fails instead of throwing.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(text, text.startsWith("Jasmine Green Tea") && text.contains("101"))
    }
}
