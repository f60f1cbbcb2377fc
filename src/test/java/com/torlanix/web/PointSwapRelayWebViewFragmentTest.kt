/*
 * Checks that a logged-in member's loyalty-point screen shows a "Swap points" entry, and that
 * tapping it starts a screen holding exactly one PointSwapRelayWebViewFragment. That fragment's
 * web view must load the point-swap relay page for shop 1. The member logs in before the route is
 * resolved, and each started activity is built from its intent's component class name.
 */
package com.torlanix.web

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.bootstrap.IdRes2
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

/** J88: the member's points page offers "Swap points" (the shop shows the entry), which opens the shop's point-swap page. */
@RunWith(RobolectricTestRunner::class)
class PointSwapRelayWebViewFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun swapPointsOpensTheSwapPage() {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.loyaltyPointRoute())
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // This waits for the entry, which appears only after the shop's data has loaded. The wait
        // gives up after about 20 s, and the next assertion then reports the texts on screen at
        // that moment.
        ShopRun.idle { "Swap points" in Screens.texts(page) }
        assertTrue(Screens.texts(page).toString(), "Swap points" in Screens.texts(page))
        page.findViewById<View>(IdRes2.member_loyalty_point_swap_layout).performClick()
        val next = shadowOf(page).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val web = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<FragmentActivity>, next).setup().get()
        assertEquals(1, web.supportFragmentManager.fragments.filterIsInstance<PointSwapRelayWebViewFragment>().size)
        val url = shadowOf(Screens.find<WebView>(web.window.decorView)).lastLoadedUrl
        assertTrue(url, url.contains("/V2/LoyaltyPoint/PointSwapRelay?shopId=1"))
    }
}
