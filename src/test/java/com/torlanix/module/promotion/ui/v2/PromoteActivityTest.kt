/*
 * Drives the promotion page under Robolectric after ShopRun.start() has run once for the class.
 * Each test builds the launch intent through ActivityFinisher, builds PromoteActivity from it, and
 * polls with ShopRun.idle until the content frame holds a fragment. The first test then feeds
 * basket events straight into the detail fragment and checks what its basket keeps after the cart
 * call. The second test only checks which fragment class the host picked.
 */
package com.torlanix.module.promotion.ui.v2

import android.widget.TextView
import app.R
import app.promotion2.SalePagePromotionItem
import com.torlanix.event.BasketSkuEvent
import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2
import navigation.ActivityFinisher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import testsupport.Screens
import testsupport.ShopRun

/**
 * J60: a promotion opened from a product list loads its detail and shows it in the promotion page; types 1-5 go to
 * the detail with the basket, the others to the activity detail.
 */
@RunWith(RobolectricTestRunner::class)
class PromoteActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun aReachQuantityPromotionShowsItsDetail() {
        val intent = Screens.started { ActivityFinisher.openPromotionDetail(it, 1, false) }
        assertEquals(PromoteActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(PromoteActivity::class.java, intent).setup().get()
        // Waits for the fragment's view, not just the fragment, because the text checks below read
        // from inflated views.
        ShopRun.idle { page.supportFragmentManager.findFragmentById(R.id.content_frame)?.view != null }
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.content_frame) is PromoteDetailFragment)
        // The promotion name showing marks that the detail has loaded. If the assert below still
        // fails, its message lists every visible text.
        ShopRun.idle { Screens.shows(page.window.decorView, "Green tea: 2 for 10% off") }
        assertTrue(Screens.texts(page.window.decorView).toString(), Screens.shows(page.window.decorView, "Green tea: 2 for 10% off") && Screens.shows(page.window.decorView, "Jasmine Green Tea"))
        // the basket's "Add to cart" puts its SKUs in the cart; only the one the cart refuses (3 over a limit of 2) stays
        val detail = page.supportFragmentManager.findFragmentById(R.id.content_frame) as PromoteDetailFragment
        // Sets the fragment's current sale page to the item with id 101 before the basket events
        // arrive. first throws if no item has that id.
        detail.salePageItem = detail.items.filterIsInstance<SalePagePromotionItem>().first { it.salePage.salePageId.toInt() == 101 }
        detail.onEventMainThread(BasketSkuEvent(1011, 1, BigDecimal(320), "100 g"))
        // This second event carries the quantity that exceeds the cart's limit.
        detail.onEventMainThread(BasketSkuEvent(1012, 3, BigDecimal(720), "250 g"))
        // The button is found among the basket layout's TextViews by its string resource, not by
        // an id.
        Screens.all(detail.basketLayout, TextView::class.java).first { it.text == page.getString(com.torlanix.R.string.promote_basket_go_to_cart) }.performClick()
        // A toast marks that the add-to-cart call has come back, so basketMap is read only after
        // it.
        ShopRun.idle { ShadowToast.getLatestToast() != null }
        // Flattening basketMap's lists into SKU ids must leave just [1012], because 1011 was taken
        // out when the cart accepted it.
        assertEquals(listOf(1012), detail.basketLayout.basketMap.values.flatten().map { it.skuId })
    }

    @Test
    fun aPlainDiscountGoesToTheActivityDetail() {
        // Only the argument 3 differs from the first test, and the host is expected to hold the V2
        // activity detail fragment.
        val intent = Screens.started { ActivityFinisher.openPromotionDetail(it, 3, false) }
        val page = Robolectric.buildActivity(PromoteActivity::class.java, intent).setup().get()
        // Waits only for the fragment to exist, since no text is checked here.
        ShopRun.idle { page.supportFragmentManager.findFragmentById(R.id.content_frame) != null }
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.content_frame) is PromoteActivityDetailFragmentV2)
    }
}
