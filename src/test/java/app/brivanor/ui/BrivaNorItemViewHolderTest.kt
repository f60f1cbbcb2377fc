package app.brivanor.ui

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.torlanix.R
import com.torlanix.module.coupon.ui.main.CouponMainActivity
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
import java.io.File

/**
 * J84: a VIP member who hasn't yet taken the open-card gift (or this year's birthday gift) finds its row in the member zone;
 * an e-coupon gift's row opens the member's e-coupons, where the gift is, a shop coupon gift's row the coupon's detail.
 */
@RunWith(RobolectricTestRunner::class)
class BrivaNorItemViewHolderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            // The shop's data with the member's open-card gift not yet taken.
            val data = JsonParser.parseString(File("stubs/server/shop.json").readText()).asJsonObject
            data.getAsJsonArray("members")[0].asJsonObject.add("presentsTaken", JsonArray())
            data.getAsJsonArray("members")[0].asJsonObject.addProperty("birthday", "1990-%02d-12".format(java.time.LocalDate.now().monthValue))
            // this year's birthday gift is a shop coupon
            data.getAsJsonObject("presents").getAsJsonObject("Birthday").addProperty("couponId", 503)
            val copy = File.createTempFile("shop-gift", ".json").apply { writeText(data.toString()); deleteOnExit() }
            System.setProperty("shopserver.data", copy.path)
            ShopRun.start()
        }
    }

    @Test
    fun theOpenCardGiftRowOpensTheMembersECoupons() {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        val gift = page.getString(R.string.brivanor_store_opengift)
        ShopRun.idle { gift in Screens.texts(page) }
        Screens.tap(page, gift)
        ShopRun.idle { shadowOf(page).peekNextStartedActivity() != null }
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(CouponMainActivity::class.java.name, opened?.component?.className)
        assertEquals("cytero", opened?.getStringExtra("tab"))
        // J84: in the member's birthday month the birthday gift (a shop coupon) opens the coupon's detail
        Screens.tap(page, page.getString(R.string.brivanor_birthday_gift))
        ShopRun.idle { shadowOf(page).peekNextStartedActivity() != null }
        val coupon = Screens.next(page)
        ShopRun.idle { "Spring 15% off" in Screens.texts(coupon) }
        assertTrue(Screens.texts(coupon).toString(), "Spring 15% off" in Screens.texts(coupon))
    }
}
