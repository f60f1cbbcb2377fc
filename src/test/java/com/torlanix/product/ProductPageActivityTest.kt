package com.torlanix.product

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J44: the sale-page route opens the product page, which loads the sale page from the shop into its first screen. */
@RunWith(RobolectricTestRunner::class)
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
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
        ShopRun.idle { page.firstScreenFragment?.view != null }
        assertEquals("Jasmine Green Tea", page.salePageWrapper?.title)
        val rows = Screens.find<RecyclerView>(page.firstScreenFragment!!.view)!!.adapter!!.itemCount
        assertTrue("the first screen has no rows", rows > 0)
    }
}
