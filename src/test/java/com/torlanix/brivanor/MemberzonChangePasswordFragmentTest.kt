package com.torlanix.brivanor

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import navigation.target.ContentFragmentNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import router.AppRouter
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.Screens
import testsupport.ShopRun

/**
 * J74 change password: the member types the current and a new password; the shop takes the new one (the test
 * changes it back), and a wrong current password is refused with the shop's message.
 */
@RunWith(RobolectricTestRunner::class)
class MemberzonChangePasswordFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Before
    fun member() = ShopRun.logIn()

    /** Opens the screen as the member menu does for a password login, types both passwords and sends them. */
    private fun change(old: String, new: String): String {
        val from = Screens.start()
        ContentFragmentNavigation.createContentFragment(MemberzonChangePasswordFragment::class.java)
            .apply { extras = Bundle() }.navigate(from)
        val screen = Screens.next(from) as FragmentActivity
        ShopRun.idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<MemberzonChangePasswordFragment>().single()
        page.origPasswordLayout.editText.setText(old)
        page.newPasswordLayout.editText.setText(new)
        page.requireView().findViewById<Button>(R.id.id_btn_next).performClick()
        ShopRun.idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun theShopTakesTheNewPassword() {
        val changed = Screens.start().getString(R.string.change_password_success)
        assertEquals(changed, change(ShopRun.PASSWORD, "green-tea-7"))
        assertEquals(changed, change("green-tea-7", ShopRun.PASSWORD))
    }

    @Test
    fun aWrongCurrentPasswordIsRefused() {
        val message = change("not-my-password", "green-tea-7")
        assertNotEquals(Screens.start().getString(R.string.change_password_success), message)
    }

    /** J70: a member logged in through the login screen sees the phone the shop holds, with the market's calling code. */
    @Test
    fun showsThePhoneTheLoginKept() {
        ShopRun.logInOnScreen()
        val start = Screens.start()
        ContentFragmentNavigation.createContentFragment(MemberzonChangePasswordFragment::class.java)
            .apply { extras = Bundle() }.navigate(start)
        val screen = Screens.next(start)
        ShopRun.idle { Screens.texts(screen).any { ShopRun.PHONE in it } }
        assertTrue(Screens.texts(screen).toString(), "+886 " + ShopRun.PHONE in Screens.texts(screen))
    }
}
