/*
 * Calls the product page's onValue directly with an HTML snippet and checks that the rich-content
 * activity is the next start. It builds that activity from the recorded intent and reads what its
 * web view last loaded through loadDataWithBaseURL, expecting the snippet's text.
 */
package com.torlanix.product.productplus

import android.webkit.WebView
import com.torlanix.product.ProductPageActivity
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

/** J47: the product page hands its HTML content to the rich-content page, which shows it in its web view. */
@RunWith(RobolectricTestRunner::class)
class ProductPlusWebActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theContentOpensInTheWebPage() {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(101))).setup().get()
        // There is no wait for loading, because the HTML is handed over right after setup.
        page.onValue("<p>Brew with care</p>")
        val next = shadowOf(page).nextStartedActivity
        assertEquals(ProductPlusWebActivity::class.java.name, next.component!!.className)
        val web = Robolectric.buildActivity(ProductPlusWebActivity::class.java, next).setup().get()
        // The content is read from lastLoadDataWithBaseURL, the record of data loaded through
        // loadDataWithBaseURL. It is null if nothing was loaded that way, and then the check below
        // fails.
        val data = shadowOf(Screens.find<WebView>(web.window.decorView)).lastLoadDataWithBaseURL
        assertTrue(data?.data.toString(), data?.data?.contains("Brew with care") == true)
    }
}
