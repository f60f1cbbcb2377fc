package com.torlanix.brivanor.v3.cardmanager

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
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

/** J81 bind a member card: "Bind a card" in the card manager opens the bind screen; its code binds the card, which the manager then lists; a second bind screen opens again. */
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
        // the popup tells what the shop did (the new card keeps its points), its second button what it does
        ShopRun.idle { host.supportFragmentManager.findFragmentByTag("MemberCardOperationSuccessPopup")?.view != null }
        val popup = host.supportFragmentManager.findFragmentByTag("MemberCardOperationSuccessPopup") as DialogFragment
        assertTrue(Screens.texts(popup.view).toString(), Screens.texts(popup.view).containsAll(listOf(
            "The new card has 150 points. Your default card is Tea Club card (TC0001234).", host.getString(R.string.member_card_manager_set_default))))
        popup.dismiss()
        // a second bind screen stays open: the earlier result is not handed to it again
        host.findViewById<Button>(R.id.member_card_bind_btn).performClick()
        ShopRun.idle { host.supportFragmentManager.fragments.any { it is MemberBindCardFragment && it.view != null } }
        ShopRun.idle()
        assertTrue(host.supportFragmentManager.fragments.filterIsInstance<MemberBindCardFragment>().single().isAdded)
    }
}
