/*
 * Opens the product page for sale page 401, which is not on sale yet, and waits for "Notify me"
 * and the start-of-sale line. The test checks that no "Add to cart" is shown, then empties the
 * intents recorded so far. After the tap, the next intent must edit a calendar event that begins
 * more than four days from now. Sale page "401" must also be saved in the "calendaredSalePageIds"
 * string set of the shop's shared preferences.
 */
package com.torlanix.ui

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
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

/**
 * J52: a sale that hasn't started shows when it goes on sale and a Notify me button; the button keeps the page in the
 * reminded set and opens the calendar with an event at the selling start.
 */
@RunWith(RobolectricTestRunner::class)
class NotifyMeClickListenerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun notifyMeOpensTheCalendarAtTheSellingStart() {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(401))).setup().get()
        // The start-of-sale text is looked for inside the first-screen fragment only, and "Notify
        // me" anywhere on the page.
        ShopRun.idle { "Notify me" in Screens.texts(page) && Screens.shows(page.firstScreenFragment?.view, "On sale from") }
        assertTrue(Screens.texts(page).toString(), "Notify me" in Screens.texts(page))
        assertTrue(Screens.texts(page.firstScreenFragment?.view).toString(), Screens.shows(page.firstScreenFragment?.view, "On sale from"))
        assertTrue("Add to cart" !in Screens.texts(page))
        // Drains every intent recorded so far, so the next one read must come from the tap.
        while (shadowOf(page).nextStartedActivity != null) Unit

        Screens.tap(page, "Notify me")
        ShopRun.idle { shadowOf(page).peekNextStartedActivity() != null }
        val event = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, event.action)
        // ACTION_EDIT together with the event item MIME type asks a calendar app to open a new
        // event for editing.
        assertEquals("vnd.android.cursor.item/event", event.type)
        // The 0 default makes a missing begin time fail the check below.
        val begin = event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)
        // 86,400,000 ms is one day, so the event must start more than 4 days after the current
        // time.
        assertTrue("the event starts at $begin", begin > System.currentTimeMillis() + 4 * 86_400_000L)
        val reminded = page.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).getStringSet("calendaredSalePageIds", null)
        // orEmpty makes a missing set fail with its printed value, null, instead of a crash.
        assertTrue(reminded.toString(), reminded.orEmpty().contains("401"))
    }
}
