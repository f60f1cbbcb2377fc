/*
 * Seeds the app-rater preferences with 19 launches first recorded a day ago, then opens the home
 * screen and taps a product so its page is the 20th. It finds the shown alert dialog whose title
 * is the rating prompt and presses its positive button. It then drains every activity the product
 * page started, expecting the store link among their data strings.
 */
package com.torlanix.product

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.test.core.app.ApplicationProvider
import com.torlanix.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.HomeRun
import testsupport.Screens
import testsupport.ShopRun

/** J19: the 20th product page opened asks to rate the app; "Rate now" opens the app's store page. */
@RunWith(RobolectricTestRunner::class)
class ProductPageAppRaterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theTwentiethProductPageAsksForARating() {
        // 19 product pages were opened on an earlier day.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("com.torlanix.utils.appRater", Context.MODE_PRIVATE)
            .edit().putLong("launchCount", 19L).putLong("dateFirstLaunch", System.currentTimeMillis() - 86_400_000L).commit()
        // commit writes the seeded counts synchronously, so they are stored before the home screen
        // opens.
        val main = HomeRun.open()
        HomeRun.tap(main, "Jasmine Green Tea")
        val product = Screens.next(main)
        // Matching the title picks the rating prompt out of every dialog shown so far.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { shadowOf(it).title == product.getString(R.string.app_rate_dialog_title) }
        assertNotNull("no rating prompt", dialog)
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShopRun.idle()
        // generateSequence stops at the first null, so this drains, in order, every intent the
        // product page started.
        val opened = generateSequence { shadowOf(product).nextStartedActivity }.mapNotNull { it.dataString }.toList()
        assertTrue(opened.toString(), "market://details?id=com.torlanix" in opened)
    }
}
