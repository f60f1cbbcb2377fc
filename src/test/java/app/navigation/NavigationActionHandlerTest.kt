package app.navigation

import android.app.Activity
import android.content.Intent
import com.torlanix.data.model.customui.NavigationAction
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/**
 * J113 custom-URL routing: a shop link to a page the app has opens that page, another site goes to the
 * browser picker, a shop page the app has no screen for opens in the in-app web view.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationActionHandlerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private fun open(url: String): Intent {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigationActionHandler(from).navigate(NavigationAction.NavToCustomUrl, url)
        ShopRun.idle()
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun aShopLinkToASalePageOpensTheSalePage() {
        val next = open("https://${AppConfig.getWebHost()}/V2/App/SalePage/101")
        assertEquals("com.torlanix.product.ProductPageActivity", next.component?.className)
    }

    @Test
    fun anotherSiteGoesToTheBrowserPicker() {
        val next = open("https://example.org/tea")
        assertEquals(Intent.ACTION_CHOOSER, next.action)
        assertEquals("https://example.org/tea", next.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
    }

    @Test
    fun aShopPageWithoutAScreenOpensInTheAppsWebView() {
        val url = "https://${AppConfig.getWebHost()}/V2/Page"
        val next = open(url)
        assertEquals(url, next.getBundleExtra("targetArguments")?.getString("com.torlanix.extra.url") ?: next.extras.toString())
    }
}
