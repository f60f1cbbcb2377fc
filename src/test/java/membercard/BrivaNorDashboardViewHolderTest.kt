package membercard

import android.app.Activity
import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import price.PriceFormatHelper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.web.WebViewWithControlsFragment
import a6.LineConfig
import com.torlanix.R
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

/** The member zone (version 2, route BrivaNorFragment) with the member card and the dashboard holders. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorDashboardViewHolderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private fun openZone(): Activity {
        ShopRun.logIn()
        val zone = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragment"))
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(zone.component!!.className) as Class<Activity>, zone).setup().get()
        // the member card, once the member zone is loaded
        val store = page.getString(R.string.membercard_v2_fav_store_title)
        ShopRun.idle { Screens.texts(page).contains(store) }
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains(store))
        return page
    }

    /** J77: tapping the spending summary opens the consumption records, which list the spending by channel and the last update. */
    @Test
    fun consumptionRecordsShowTheirRows() {
        val page = openZone()
        // the member scrolls down from the card to the dashboard's spending summary
        val list = Screens.find<RecyclerView>(page.window.decorView)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val title = { page.findViewById<TextView>(R.id.brivanor_dashboard_trades_sum_title)?.takeIf { it.isShown }?.text?.toString().orEmpty() }
        ShopRun.idle { title().isNotEmpty() }
        assertTrue(Screens.texts(page).toString(), title().isNotEmpty())
        page.findViewById<View>(R.id.brivanor_dashboard_trades_sum_layout).performClick()
        val records = Screens.next(page)
        val online = records.getString(R.string.brivanor_buydetail_total_consume_online)
        ShopRun.idle { Screens.texts(records).any { online in it } }
        val texts = Screens.texts(records)
        // the member's online spending in the stand-in shop is 1450
        val onlineSum = PriceFormatHelper.from(BigDecimal(1450)).apply { showSymbol = true }.toString()
        assertTrue(texts.toString(), texts.any { online in it && onlineSum in it })
        assertTrue(texts.toString(), texts.any { it.startsWith(records.getString(R.string.brivanor_buydetail_lastupdate)) })
    }

    /** J102: the member card's favourite store row opens the pickup-location selection page. */
    @Test
    fun favouriteStoreRowOpensPickupLocationSelection() {
        val page = openZone()
        page.findViewById<View>(R.id.membercard_fav_store_view).performClick()
        val web = Screens.next(page) as FragmentActivity
        ShopRun.idle()
        val fragment = web.supportFragmentManager.fragments.filterIsInstance<WebViewWithControlsFragment>().single()
        // the member has no favourite store yet, so the page opens without one
        assertEquals("https://${LineConfig.logger.getHost()}/V2/LocationPickup/SelectLocation?isFavorite=t&shopId=1&locationId=",
            shadowOf(fragment.webView).lastLoadedUrl)
    }
}
