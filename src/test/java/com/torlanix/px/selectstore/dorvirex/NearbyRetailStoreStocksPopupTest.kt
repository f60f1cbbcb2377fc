/*
 * Opens the product page for sale page 104, taps its nearby-stock link and inspects the bottom
 * sheet found by its fragment tag. Store rows are matched by prefix, so extra text after a store's
 * name does not stop a match. The chosen store is then read back from PxPrefs, and the reopened
 * options are read from the latest dialog.
 */
package com.torlanix.px.selectstore.dorvirex

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prefs.PxPrefs
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/**
 * J56: a store-only product sold out online (Oolong Reserve) offers "Check stock in nearby stores"; the sheet lists
 * the pickup stores that hold it, with their stock; choosing one makes it the member's store and reopens the options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class NearbyRetailStoreStocksPopupTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun soldOutOnlineListsTheStoresThatHoldIt() {
        ShopRun.logIn()
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(104))).setup().visible().get()
        ShopRun.idle { "Check stock in nearby stores" in Screens.texts(page) }
        Screens.tap(page, "Check stock in nearby stores")
        ShopRun.idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("NearbyRetailStoreStocksPopup") as NearbyRetailStoreStocksPopup
        val shown = { Screens.texts(sheet.requireDialog().window!!.decorView) }
        ShopRun.idle { shown().any { it.startsWith("Xinyi corner") } }
        assertTrue(shown().toString(), "Nearby stores (2)" in shown())
        assertTrue(shown().toString(), listOf("Da'an flagship", "Xinyi corner").all { name -> shown().any { it.startsWith(name) } })
        assertTrue(shown().toString(), shown().none { it.startsWith("Taichung West") })
        // Only rows laid out on the fixed w360dp-h760dp screen are children of the RecyclerView,
        // and the row is looked up among those children.
        val rows = Screens.find<RecyclerView>(sheet.requireDialog().window!!.decorView)!!
        val xinyi = (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }.first { row -> Screens.texts(row).any { it.startsWith("Xinyi corner") } }
        Screens.all(xinyi, android.widget.TextView::class.java).first { it.text == "Choose store" }.performClick()
        // Waiting on isAdded holds the preference check back until the sheet has been removed
        // after the choice.
        ShopRun.idle { !sheet.isAdded }
        assertEquals("Xinyi corner", PxPrefs.getInstance(page).storeName)
        // The options reopen in a dialog, so its text is read from the latest dialog shown rather
        // than from the page.
        ShopRun.idle { "150 g" in Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertTrue("150 g" in Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
