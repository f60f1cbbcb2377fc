package com.torlanix.ui

import android.content.Intent
import android.provider.CalendarContract
import com.google.gson.JsonParser
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun
import java.io.File

/** J52 (J54's bar): a page not yet on sale offers "Notify me", which opens the calendar with the sale's start as an event. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class NotifyMeClickListenerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            // The shop's data with Jasmine Pearls (103) going on sale in 2099.
            val data = JsonParser.parseString(File("stubs/server/shop.json").readText()).asJsonObject
            data.getAsJsonArray("salePages").map { it.asJsonObject }.first { it["id"].asInt == 103 }.addProperty("sellingStart", "2099-01-01")
            val copy = File.createTempFile("shop-nostart", ".json").apply { writeText(data.toString()); deleteOnExit() }
            System.setProperty("shopserver.data", copy.path)
            ShopRun.start()
        }
    }

    @Test
    fun notifyMeOpensTheCalendar() {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(103))).setup().visible().get()
        ShopRun.idle { "Notify me" in Screens.texts(page) }
        Screens.tap(page, "Notify me")
        var calendar: Intent? = null
        ShopRun.idle {
            calendar = generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.type == "vnd.android.cursor.item/event" }
            calendar != null
        }
        assertEquals(Intent.ACTION_EDIT, calendar?.action)
        assertTrue(calendar!!.getStringExtra(CalendarContract.Events.TITLE).orEmpty().contains("Jasmine Pearls"))
    }
}
