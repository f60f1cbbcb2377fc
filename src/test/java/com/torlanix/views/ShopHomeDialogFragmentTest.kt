/*
 * Starts MainActivity as if it were coming from the welcome page, and waits for a
 * ShopHomeDialogFragment's dialog to show. That dialog's big title must equal the first-download
 * coupon string, and its positive button must be shown. Clicking the button must start
 * CouponDetailActivity.
 */
package com.torlanix.views

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/** J09: on a first start the main screen offers the shop's first-download coupon in its big-title dialog, which opens the coupon. */
@RunWith(RobolectricTestRunner::class)
class ShopHomeDialogFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun firstDownloadCouponIsOffered() {
        // The welcome-page extra makes the start look like a first start, which is when the coupon
        // offer is expected.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup().get()
        // Looks again on each call and takes the first ShopHomeDialogFragment, if there is one.
        val offer = { main.supportFragmentManager.fragments.filterIsInstance<ShopHomeDialogFragment>().firstOrNull()?.dialog }
        ShopRun.idle { offer()?.isShowing == true }
        val dialog = offer()
        assertNotNull("no coupon offer", dialog)
        // The expected title comes from the string resource, so the check does not depend on the
        // exact wording.
        assertEquals(main.getString(R.string.shop_home_cytero_first_download_dialog_big_title_coupon),
            dialog!!.findViewById<TextView>(R.id.shop_home_dialog_big_title).text.toString())
        assertTrue(dialog.findViewById<View>(R.id.shop_home_dialog_positive_btn).isShown)
        dialog.findViewById<View>(R.id.shop_home_dialog_positive_btn).performClick()
        // With the safe calls, a missing intent gives null, which fails the comparison instead of
        // throwing.
        assertEquals(CouponDetailActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
