/*
 * Hosts FreeGiftSalePageListFragment in ContentFragmentHolderActivity through the CONTENT_REDIRECT
 * intent. The fragment's class name goes in targetName, and its category id and sale pages go in
 * targetArguments. The list is fed two SalePageShort objects built here, so which pages show does
 * not depend on a server listing. The test checks both titles and the free-gift label, then taps
 * the grid's second item and expects ProductPageActivity to start for sale page 103.
 */
package com.torlanix.category

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.data.model.salepage.SalePageShort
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
import java.math.BigDecimal

/**
 * J34: the free-gift list shows the sale pages it is handed as a two-column grid; a tap opens that product's page.
 * (No screen of the first commit opens it: README.)
 */
@RunWith(RobolectricTestRunner::class)
class FreeGiftSalePageListFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Builds a minimal SalePageShort. The id and title identify the card, and one picture path
     * plus a price of 540 under a suggested price of 600 fill its other fields.
     */
    private fun salePage(id: Int, title: String) = SalePageShort().apply {
        SalePageId = id
        Title = title
        PicList = arrayOf("//img/$id.png")
        Price = BigDecimal(540)
        SuggestPrice = BigDecimal(600)
    }

    @Test
    fun showsTheGiftSalePagesAndOpensOne() {
        val intent = Intent("com.torlanix.CONTENT_REDIRECT")
            .putExtra("targetName", FreeGiftSalePageListFragment::class.java.name)
            .putExtra("targetArguments", bundleOf(
                "com.torlanix.category.freegiftsalepalgelistfragment.categoryid" to 7,
                "com.torlanix.category.freegiftsalepalgelistfragment.data" to arrayListOf(salePage(101, "Jasmine Pearls"), salePage(103, "Tea Cup Set")),
            ))
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().visible().get()
        ShopRun.idle { Screens.shows(host.window.decorView, "Tea Cup Set") }
        val screen = host.window.decorView
        assertTrue(Screens.texts(host).toString(), Screens.shows(screen, "Jasmine Pearls") && Screens.shows(screen, "Buy to get a free gift"))
        val list = Screens.find<RecyclerView>(host.window.decorView)!!
        // Adapter position 1 is the second page handed in, Tea Cup Set with id 103, which is the
        // id checked below. The !! fails the test if that position has no laid-out view holder.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShopRun.idle { shadowOf(host).peekNextStartedActivity() != null }
        val next = shadowOf(host).nextStartedActivity
        assertEquals("com.torlanix.product.ProductPageActivity", next.component?.className)
        // getIntExtra falls back to 0, so a missing salePageId fails the equality check instead of
        // throwing.
        assertEquals(103, next.getIntExtra("salePageId", 0))
    }
}
