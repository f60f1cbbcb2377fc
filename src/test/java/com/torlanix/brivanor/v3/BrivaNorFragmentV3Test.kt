package com.torlanix.brivanor.v3

import android.widget.Button
import android.widget.EditText
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J71 member zone: after the member logs in (J70), the member zone greets the member by the name the shop holds and shows the phone. */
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
        val greeting = page.getString(R.string.brivanor_hello_welcom)
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).any { greeting in it && "Lin Ya-ting" in it })
        // J70: the login keeps the member's phone
        assertTrue(Screens.texts(page).toString(), ShopRun.PHONE in Screens.texts(page))
    }
}
