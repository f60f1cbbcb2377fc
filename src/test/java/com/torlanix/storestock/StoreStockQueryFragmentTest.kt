/*
 * Checks the store stock query from start to end. A MainActivity start, flagged as coming from the
 * welcome page, has to store the shop's store-stock switch as true. After that, the product page
 * for sale page 101 must show the query title in its first-screen list. The query route is then
 * opened with the page's salePageWrapper, and the Compose screen is driven: SKU, then city, then
 * Taipei, then search. The result screen, built from the next started intent, must list "Xinyi
 * corner" and must not list "Taichung West".
 */
package com.torlanix.storestock

import android.content.Intent
import android.os.Bundle
import app.bootstrap.StringRes2
import com.torlanix.MainActivity
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.product.ProductPageActivity
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.GlobalPreferences
import router.AppRouter
import routing.RouteBuilder
import testsupport.Screens
import testsupport.ShopRun

/**
 * J55: once the app has loaded the shop's store-stock setting, the product page offers the store stock query; there,
 * choosing a SKU and a city and searching lists the city's stores holding it.
 */
@RunWith(RobolectricTestRunner::class)
class StoreStockQueryFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * An empty Compose rule launches nothing itself, yet still finds the Compose nodes of the
     * activities that Robolectric builds here.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun searchListsTheCitysStoresWithStock() {
        // Only this start is needed, for the preference it writes; the activity is not used after
        // the wait.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup().get()
        // the main screen reads the shop's store-stock switch on its own call
        ShopRun.idle { GlobalPreferences.getPreferences(main).getBoolean("com.torlanix.cms.preference.storeStockToggle", false) }
        // The product page is used only once that preference is true, because the query row
        // depends on it.
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(101))).setup().get()
        ShopRun.idle { page.firstScreenFragment?.view != null }
        val rows = Screens.find<RecyclerView>(page.firstScreenFragment!!.view)!!
        val title = page.getString(StringRes2.store_stock_query_title)
        // Scrolling on every poll makes the list bind its third position, where the query title is
        // expected.
        ShopRun.idle { rows.scrollToPosition(2); Screens.shows(rows, title) }
        assertTrue(Screens.shows(rows, title))
        // The query screen takes its product from the "salePageWrapper" parcelable, so this key
        // must match what it reads.
        val bundle = Bundle().apply { putParcelable("salePageWrapper", page.salePageWrapper) }
        // The route is started from the product page, so its intent is recorded on that page's
        // shadow.
        RouteBuilder.build(AppRouter, "com.torlanix.base.router.args.StoreStockQueryFragment", bundle).navigate(page, null)
        val query = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        ShopRun.idle()

        compose.onNodeWithText("250 g").performClick()
        compose.onNodeWithText("City").performClick()
        // Picking a city opens a list of cities, which has to be shown before "Taipei" can be
        // found.
        ShopRun.idle()
        compose.onNodeWithText("Taipei").performClick()
        compose.onNodeWithText("Search stock").performClick()
        // Lets the closing sheet's animation end, so that the screen acts on the search.
        compose.mainClock.advanceTimeBy(2000)
        compose.waitForIdle()

        // The search starts a new holder activity, and !! fails the test if the query screen
        // started nothing.
        Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(query).nextStartedActivity!!).setup()
        // Waits up to 5000 ms, matching on part of the text because the store row may hold more
        // than the name.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Xinyi corner", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Taichung West", substring = true).assertDoesNotExist()
    }
}
