/*
 * Hands HTML content to ProductPageActivity through onValue and follows the intent it starts. The
 * intent is resolved through the package manager to find the activity that claims it, and that
 * activity is built with the same intent. The test then checks the page title and that the WebView
 * received the HTML through loadDataWithBaseURL.
 */
package com.torlanix.module.shoppingcart.ui

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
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

/** J65: a product page opened from the cart hands its HTML content, through the cart's web scheme, to the cart's zoomable content page. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartProductPlusWebActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theCartProductContentOpensInTheZoomablePage() {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.salePage(101, true))).setup().get()
        page.onValue("<p>Brew with care</p>")
        val scheme = shadowOf(page).nextStartedActivity
        val app = ApplicationProvider.getApplicationContext<Application>()
        // resolveActivity finds the declared activity that the intent's scheme maps to. The !!
        // fails the test when nothing matches.
        val target = app.packageManager.resolveActivity(scheme, 0)!!.activityInfo.name
        assertEquals(ShoppingCartProductPlusWebActivity::class.java.name, target)
        // setClassName pins the resolved class while the intent's data and extras pass through
        // unchanged.
        val web = Robolectric.buildActivity(ShoppingCartProductPlusWebActivity::class.java, Intent(scheme).setClassName(app, target)).setup().get()
        assertTrue(Screens.texts(web).contains("Product details"))
        // The shadow keeps the last loadDataWithBaseURL call. It is null if nothing was loaded,
        // and then the assert fails with the message "null".
        val data = shadowOf(Screens.find<WebView>(web.window.decorView)).lastLoadDataWithBaseURL
        assertTrue(data?.data.toString(), data?.data?.contains("Brew with care") == true)
    }
}
