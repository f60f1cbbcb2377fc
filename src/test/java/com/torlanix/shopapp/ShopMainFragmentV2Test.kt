/*
 * Opens the home through HomeRun and inspects the brand block, once logged out and once after
 * logging in on screen. Logged out, tapping a link shows an AlertDialog whose message is the
 * not-logged-in text formatted with the point name. Logged in, the barcode image opens a dialog
 * whose texts carry the member's code.
 */
package com.torlanix.shopapp

import android.app.AlertDialog
import com.torlanix.R
import org.junit.Assert.assertEquals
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

/**
 * J101: the home shows the brand block with the brand's two link groups; logged out, a link asks to log in first;
 * logged in, its barcode shows the member's code.
 */
@RunWith(RobolectricTestRunner::class)
class ShopMainFragmentV2Test {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theBrandBlockAsksALoggedOutMemberToLogIn() {
        val main = HomeRun.open()
        val register = main.getString(R.string.shop_brand_o2o_point_register)
        ShopRun.idle { Screens.texts(main).contains(register) }
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(listOf("Member rules", "Point instructions", register)))

        Screens.tap(main, "Member rules")
        // The expected message is built from the same string resources, so it follows the current
        // resource configuration.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.shop_brand_o2o_not_login_msg_group, main.getString(R.string.o2o_point)),
            shadowOf(dialog).message.toString())
    }

    @Test
    fun theBrandBlocksBarcodeShowsTheMembersCode() {
        ShopRun.logInOnScreen()
        val main = HomeRun.open()
        main.findViewById<android.view.View>(R.id.brand_o2o_layout_barcode_img).performClick()
        // The lambda reads the latest dialog on each call, so the wait sees the barcode dialog
        // once it appears.
        val shown = { Screens.texts(ShadowDialog.getLatestDialog()?.window?.decorView) }
        ShopRun.idle { shown().contains("M005001") }
        assertTrue(shown().toString(), shown().containsAll(listOf("Member barcode", "M005001")))
    }
}
