/*
 * Launches the main activity with a logged-in member, opens the reminder's card and follows its
 * order-list button into the activity it starts. The target class comes from the started intent,
 * so the test builds whatever class the route resolves to. It then reads the URL and the page text
 * of the WebView that activity holds.
 */
package com.torlanix.px.tradesorder

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.router.args.ContentRedirectActivityArgs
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

/**
 * J69: the home page's reminder shows the member's orders on their way; tapping it opens the card with their
 * progress, whose order-list button opens the member's order list.
 */
@RunWith(RobolectricTestRunner::class)
class TradesOrderReminderControllerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theReminderOpensTheOrderList() {
        ShopRun.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val bar = { main.findViewById<View>(R.id.reminder_bar) }
        ShopRun.idle { bar()?.visibility == View.VISIBLE }
        // The count in the title is read only after the bar has turned visible.
        assertEquals("Orders on their way: 2", main.findViewById<TextView>(R.id.title_text).text.toString())

        bar().performClick()
        ShopRun.idle { main.findViewById<View>(R.id.expanded_card).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.expanded_card).visibility)

        // Draining the intents started during launch leaves nextStartedActivity below holding only
        // the one the button starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.order_list_button).performClick()
        ShopRun.idle()
        val next = shadowOf(main).nextStartedActivity
        assertTrue(next != null)
        // The intent carries the route name under KEY_ROUTE, and this is checked before an
        // activity is built from its component.
        assertEquals("com.torlanix.base.router.args.MyTradesOrder", next.getStringExtra(ContentRedirectActivityArgs.KEY_ROUTE))
        @Suppress("UNCHECKED_CAST")
        val list = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        ShopRun.idle { Screens.find<WebView>(list.window.decorView) != null }
        // The loaded URL must contain the order-list path, and the page text is then read through
        // ShopRun.webPage.
        val url = shadowOf(Screens.find<WebView>(list.window.decorView)).lastLoadedUrl
        assertTrue(url, url != null && url.contains("/V2/TradesOrder/TradesOrderList"))
        val orders = ShopRun.webPage(Screens.find<WebView>(list.window.decorView)!!)
        assertTrue(orders, orders.contains("My orders"))
    }
}
