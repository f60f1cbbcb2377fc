package com.torlanix.brivanor.v3.cardmanager

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import routes.toMemberCardManager
import testsupport.Screens
import testsupport.ShopRun

/** J81 bind a member card: "Bind a card" in the card manager opens the bind screen; its code binds the card, which the manager then lists. */
@RunWith(RobolectricTestRunner::class)
class MemberBindCardFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun bindsTheCardOfTheCode() {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.toMemberCardManager(MemberCardManagerActivityArgs()))
        @Suppress("UNCHECKED_CAST")
        val host = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() as FragmentActivity
        ShopRun.idle { Screens.texts(host).any { "TC0001234" in it } }
        host.findViewById<Button>(R.id.member_card_bind_btn).performClick()
        ShopRun.idle { host.supportFragmentManager.fragments.any { it is MemberBindCardFragment && it.view != null } }
        val bind = host.supportFragmentManager.fragments.filterIsInstance<MemberBindCardFragment>().single()
        ShopRun.idle { Screens.shows(bind.view, "9-character code") }
        bind.requireView().findViewById<EditText>(R.id.member_card_code_field).setText("TC0009876")
        bind.requireView().findViewById<Button>(R.id.confirm_btn).performClick()
        ShopRun.idle { !bind.isAdded }
        // the manager lists the new card at the end of its list
        val list = Screens.find<RecyclerView>(host.window.decorView)!!
        ShopRun.idle {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            Screens.texts(host).any { "TC0009876" in it }
        }
        assertTrue(Screens.texts(host).toString(), Screens.texts(host).any { "TC0009876" in it })
    }
}
