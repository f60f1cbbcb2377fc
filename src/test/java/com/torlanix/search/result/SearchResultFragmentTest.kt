/*
 * Opens the search results activity through Navigator from a bare FragmentActivity and reads the
 * texts it shows to check which sale pages match the keyword. The first test also checks the
 * list's spacing, the card buttons and the filter dialog's categories. The second test recreates
 * the activity while the sort sheet is open. It keeps the ActivityController rather than the
 * activity, because after recreate only results.get() returns the live instance.
 */
package com.torlanix.search.result

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.navigation2.Navigator
import com.torlanix.search.SearchViewNavContentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.ShopRun

/** J39: the search results list the sale pages that hold the keyword, and no others; the filter offers their categories. */
@RunWith(RobolectricTestRunner::class)
class SearchResultFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * The same depth-first collector as the search page test: TextView texts in child order, with
     * other leaves dropped.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun resultsHoldTheKeyword() {
        // A plain FragmentActivity is enough as the launcher, since only the intent it is asked to
        // start is used.
        val app = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Navigator.openSearchResults(app, "jasmine", "", "search")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SearchViewNavContentsActivity::class.java.name, intent.component!!.className)
        val results = Robolectric.buildActivity(SearchViewNavContentsActivity::class.java, intent).setup().get()
        ShopRun.idle { "Jasmine Pearls" in texts(results.window.decorView) }
        val shown = texts(results.window.decorView)
        assertTrue(shown.toString(), "Jasmine Green Tea" in shown && "Jasmine Pearls" in shown)
        assertFalse(shown.toString(), "Ceremonial Matcha" in shown)
        // the first list is spaced below the tab bar before any display type is picked
        val list = testsupport.Screens.all(results.window.decorView, com.torlanix.ui.TripleLayoutRecyclerView::class.java)
            .first { it.adapter is com.torlanix.category.newcategory.CategoryProductAdapter }
        assertEquals(1, list.itemDecorationCount)
        // J43: each result card has its heart and add-to-cart button
        assertTrue(testsupport.Screens.find<com.torlanix.productcard.view.component.ProductCardFavButton>(results.window.decorView) != null)
        // isShown is true only when the view and every ancestor are visible, so the add-to-cart
        // button must really be on screen.
        assertTrue(results.findViewById<View>(com.torlanix.R.id.product_card_add_to_shopping_cart).isShown)
        results.findViewById<View>(com.torlanix.R.id.salepage_list_filter_button).performClick()
        ShopRun.idle()
        // Each filter entry shows a category with its count. Both jasmine results fall in one
        // category, giving All (2) and Green tea (2), in this order.
        assertEquals(listOf("All (2)", "Green tea (2)"), texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    /** J39: the results come back when the screen is recreated while the sort sheet shows. */
    @Test
    fun theResultsSurviveARecreateWithTheSortSheetOpen() {
        val app = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Navigator.openSearchResults(app, "jasmine", "", "search")
        val results = Robolectric.buildActivity(SearchViewNavContentsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        ShopRun.idle { "Jasmine Pearls" in texts(results.get().window.decorView) }
        results.get().findViewById<View>(com.torlanix.R.id.salepage_list_orderby_button).performClick()
        ShopRun.idle()
        // recreate destroys and rebuilds the activity from its saved state, so the texts below
        // come from the new instance.
        results.recreate()
        ShopRun.idle { "Jasmine Pearls" in texts(results.get().window.decorView) }
        assertTrue("Jasmine Pearls" in texts(results.get().window.decorView))
    }
}
