package com.torlanix.product

import android.graphics.Rect
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.productcard.view.ProductCardGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/**
 * J44: the sale-page route opens the product page, which loads the sale page from the shop into its first screen,
 * shown on a phone's screen above the labelled bottom buttons, with no error dialog over it;
 * the second screen recommends products sharing a tag as product cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class ProductPageActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theRouteShowsTheSalePage() {
        val intent = Screens.intentOf(AppRouter.toSalePage(101))
        assertEquals(ProductPageActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().visible()
        val page = screen.get()
        ShopRun.idle { page.firstScreenFragment?.view != null }
        assertEquals("Jasmine Green Tea", page.salePageWrapper?.title)
        val list = Screens.find<RecyclerView>(page.firstScreenFragment!!.view)!!
        assertTrue("the first screen has no rows", list.adapter!!.itemCount > 0)
        ShopRun.idle()
        val onScreen = Screens.all(list, TextView::class.java).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }
        assertTrue("the first screen shows the title: ${onScreen.map { it.text }}", onScreen.any { it.text.contains("Jasmine Green Tea") })
        assertTrue("a dialog shows over the page", ShadowDialog.getShownDialogs().none { it.isShowing })
        assertTrue(Screens.texts(page).containsAll(listOf("Add to cart", "Buy now")))
        assertTrue("the review count: ${Screens.texts(list)}", Screens.texts(list).contains("(2 reviews)"))
        page.switchPage()
        ShopRun.idle()
        val second = page.secondScreenFragment!!.recyclerView
        second.scrollToPosition(second.adapter!!.itemCount - 1)
        ShopRun.idle()
        val cards = Screens.all(second, ProductCardGridView::class.java)
        assertTrue("a recommended card shows its title", cards.any { it.isShown && Screens.shows(it, "Jasmine Pearls") })
        // turned, the page is built again and its first screen shows the sale page again
        val turned = screen.recreate().get()
        ShopRun.idle { turned.salePageWrapper != null && turned.firstScreenFragment?.view != null }
        ShopRun.idle()
        val rows = Screens.find<RecyclerView>(turned.firstScreenFragment!!.view)!!
        assertTrue("the first screen is empty after the turn", Screens.texts(rows).any { it.contains("Jasmine Green Tea") })
    }
}
