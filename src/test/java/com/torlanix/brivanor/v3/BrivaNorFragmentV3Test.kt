package com.torlanix.brivanor.v3

import android.widget.Button
import android.widget.EditText
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import app.member.MemberHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J71 member zone: after the member logs in (J70), the member zone's card names the member and its menu rows show. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorFragmentV3Test {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun greetsTheMemberByName() {
        val from = Screens.start()
        AppRouter.login().navigate(from, null)
        val login = Screens.next(from) as LoginMainActivity
        val (account, secret) = Screens.all(login.container, EditText::class.java)
        account.setText(ShopRun.PHONE)
        secret.setText(ShopRun.PASSWORD)
        Screens.all(login.container, Button::class.java)
            .first { it.text == login.getString(R.string.login_main_login_and_register) }.performClick()
        ShopRun.idle { login.isFinishing }

        val zone = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        val page = Robolectric.buildActivity(Class.forName(zone.component!!.className) as Class<android.app.Activity>, zone).setup().get()
        ShopRun.idle { Screens.texts(page).any { "Lin Ya-ting" in it } }
        // the member card names the member, and the menu rows follow it
        val texts = Screens.texts(page)
        assertTrue(texts.toString(), "Lin Ya-ting" in texts)
        assertTrue(texts.toString(), page.getString(R.string.brivanor_memberdata) in texts)
        assertTrue(texts.toString(), page.getString(R.string.action_logout) in texts)
        // J70: the login keeps the member's phone
        assertEquals(ShopRun.PHONE, MemberHelper(page).memberPhoneNumber)
    }

    /** Opens the logged-in member's zone and waits for its card. */
    private fun zone(): androidx.fragment.app.FragmentActivity {
        ShopRun.logIn()
        val zone = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(zone.component!!.className) as Class<androidx.fragment.app.FragmentActivity>, zone).setup().get()
        ShopRun.idle { Screens.texts(page).any { "Lin Ya-ting" in it } }
        return page
    }

    /** J73 member photo: the photo on the zone's member card offers camera, gallery and delete. */
    @Test
    fun thePhotoOffersItsOptions() {
        val page = zone()
        page.findViewById<android.view.View>(R.id.profile_card_photo_layout).performClick()
        ShopRun.idle { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val options = Screens.texts(dialog.window!!.decorView)
        assertTrue(options.toString(), options.containsAll(listOf("Camera", "Gallery", "Delete")))
    }

    /** J83 LINE binding: the zone offers linking the LINE account; the offer opens the privacy terms of the binding. */
    @Test
    fun theZoneOffersLineBinding() {
        val page = zone()
        val offer = page.getString(R.string.brivanor_line_binding_entry_popup_title)
        ShopRun.idle { Screens.texts(page).contains(offer) }
        Screens.tap(page, offer)
        ShopRun.idle { page.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") != null }
        assertTrue(page.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") != null)
    }
}
