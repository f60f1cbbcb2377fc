package com.torlanix.invitecode

import androidx.recyclerview.widget.RecyclerView
import app.invitecode.InviteCodePrefs
import com.torlanix.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import testsupport.HomeRun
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

    /** J85: with the shop's invite campaign on, the side menu offers "Invite friends"; the invite page's records list the friends invited. */
    @Test
    fun theSideMenuOpensTheInvitePageAndItsRecords() {
        ShopRun.logIn()
        val main = HomeRun.open()
        // the home reads the shop's invite switch on its own call, which may come in after the home's rows
        ShopRun.idle { InviteCodePrefs(main).isMGOEnabled }
        val menu = Robolectric.buildActivity(com.torlanix.navigationpage.NavigationPageActivity::class.java,
            Screens.intentOf(AppRouter.navigationPage())).setup().get()
        val invite = menu.getString(R.string.invite_code_sidebar_entrance_item_title)
        ShopRun.idle { invite in Screens.texts(menu) }
        Screens.tap(menu, invite)
        val page = Screens.next(menu)
        ShopRun.idle { "YATING88" in Screens.texts(page) }
        assertTrue(Screens.texts(page).toString(), "YATING88" in Screens.texts(page))
        page.findViewById<android.view.View>(R.id.invite_code_go_to_history).performClick()
        val records = Screens.next(page)
        ShopRun.idle { Screens.all(records.window.decorView, RecyclerView::class.java).any { Screens.shows(it, "Chen W.") } }
        assertTrue(Screens.texts(records).toString(), Screens.texts(records).any { "Chen W." in it })
    }
}
