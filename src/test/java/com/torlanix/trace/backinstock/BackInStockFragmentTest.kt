/*
 * Turns on the BackInStock feature through a system property, logs in, and opens the trace list's
 * third tab. It waits until "Ceremonial Matcha" shows and checks that some shown text holds the
 * name and some shown text holds "30 g tin". The @After method removes the property, so the flag
 * does not reach other tests.
 */
package com.torlanix.trace.backinstock

import androidx.fragment.app.FragmentActivity
import app.navigation2.Navigator
import com.torlanix.ContentFragmentHolderActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Screens
import testsupport.ShopRun

/** J42: with back-in-stock alerts on, the trace list's third tab lists the member's alert (Ceremonial Matcha, 30 g tin). */
@RunWith(RobolectricTestRunner::class)
class BackInStockFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @After
    fun featuresBack() {
        // This runs after the test even when an assertion fails, so the property is always
        // cleared.
        System.clearProperty("ny.featureFlag")
    }

    @Test
    fun theMembersAlertIsListed() {
        // The flag is set before login and navigation, so anything that reads it while the screen
        // opens sees BackInStock turned on.
        System.setProperty("ny.featureFlag", "Coupon,MemberModule,BackInStock")
        ShopRun.logIn()
        val app = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Index 2 opens the third tab.
        Navigator.createTraceListTab(2).start(app)
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShopRun.idle { Screens.shows(host.window.decorView, "Ceremonial Matcha") }
        val shown = Screens.texts(host.window.decorView)
        // The name and the size are matched in separate texts, because they may be in different
        // views.
        assertTrue(shown.toString(), shown.any { "Ceremonial Matcha" in it } && shown.any { "30 g tin" in it })
    }
}
