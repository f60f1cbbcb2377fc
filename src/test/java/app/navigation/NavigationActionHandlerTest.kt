package app.navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.data.model.customui.NavigationAction
import config.AppConfig
import hometab.ShopHomeTabView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Screens
import testsupport.ShopRun

/**
 * J14: the main screen's bottom tabs, laid out by the shop's custom UI, open their screens: the member tab asks a
 * guest to log in; a guest's coupon and deal tabs open their pages; the tab already shown does nothing. (The search bar of the top bar: SearchPageFragmentTest.)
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

    private fun tab(bar: ShopHomeTabView, name: String): View? =
        (0 until bar.childCount).map { bar.getChildAt(it) }.firstOrNull { icon ->
            ArrayList<View>().also { icon.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.any { (it as TextView).text == name }
        }

    @Test
    fun bottomTabsOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup().get()
        var bar: ShopHomeTabView? = null
        ShopRun.idle {
            bar = findBar(main.window.decorView)
            bar?.let { tab(it, "Member") } != null
        }
        val tabs = bar!!
        while (shadowOf(main).nextStartedActivity != null) Unit

        tab(tabs, "Home")!!.performClick()
        assertNull("the home tab left the home page", shadowOf(main).nextStartedActivity)

        tab(tabs, "Member")!!.performClick()
        val login = shadowOf(main).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, login.component!!.className)
        assertEquals("routingLoginSimpleFragment", login.getStringExtra("contentRedirectRoute"))
    }

    @Test
    fun aGuestsCouponAndDealTabsOpenTheirPages() {
        val coupons = Screens.started { NavigationActionHandler(it).navigate(NavigationAction.NavToCoupon, null) }
        assertEquals("com.torlanix.module.coupon.ui.main.CouponMainActivity", coupons.component?.className)
        val deals = Screens.started { NavigationActionHandler(it).navigate(NavigationAction.NavToDiscount, null) }
        assertEquals("com.torlanix.module.promotion.ui.v2.PromoteActivity", deals.component?.className)
    }

    private fun findBar(v: View): ShopHomeTabView? = when (v) {
        is ShopHomeTabView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findBar(v.getChildAt(it)) }
        else -> null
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
