package com.torlanix.invitecode

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J85 invite friends: the invite route shows the member's own invite code from the shop. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun showsTheMembersInviteCode() {
        ShopRun.logIn()
        val from = Screens.start()
        AppRouter.build("com.torlanix.base.router.args.InviteCodeFragment").navigate(from, null)
        val page = Screens.next(from)
        ShopRun.idle { "YATING88" in Screens.texts(page) }
        assertTrue(Screens.texts(page).toString(), "YATING88" in Screens.texts(page))
    }
}
