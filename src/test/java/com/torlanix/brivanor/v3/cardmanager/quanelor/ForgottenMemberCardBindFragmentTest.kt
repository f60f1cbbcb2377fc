/*
 * Carries the forgotten-card flow on to binding. It repeats the send-code steps to reach
 * VerifyCodeFragment, then types into the code field the value of the system property keyed by the
 * member's phone, so the entered code is whatever the send step stored there. The next step must
 * show ForgottenMemberCardBindFragment listing card TC0009876. Tapping that card and then the bind
 * button must drop it from the list while TC0005555 stays.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.membercard.RouteInfoConfigurator
import com.torlanix.R
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import navigation.ContainerIdConfig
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

/**
 * J82 forgotten member card, last steps: the code sent to the phone is entered, the cards registered to the phone
 * are listed, and the one picked is bound (not the other card of its type).
 */
@RunWith(RobolectricTestRunner::class)
class ForgottenMemberCardBindFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theCodeLeadsToTheForgottenCards() {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.toMemberCardManager(MemberCardManagerActivityArgs()))
        @Suppress("UNCHECKED_CAST")
        val host = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() as FragmentActivity
        ShopRun.idle()
        AppRouter.build(AppRouter.ARGS + "ForgetMemberCardFragment")
            .withInfo(ContainerIdConfig(R.id.content_frame))
            .withInfo(RouteInfoConfigurator)
            .navigate(host, null)
        val send = { host.findViewById<TextView>(app.R.id.send_verify_code) }
        ShopRun.idle { send()?.isEnabled == true }
        val property = "shopserver.verifyCode." + ShopRun.PHONE
        send()!!.performClick()
        // The wait requires both the stored code and the popup, because the popup's button is
        // clicked next and the code is typed after that.
        ShopRun.idle { System.getProperty(property) != null && host.supportFragmentManager.findFragmentByTag("NormalCustomDialog") != null }
        (host.supportFragmentManager.findFragmentByTag("NormalCustomDialog") as NormalCustomPopup)
            .requireView().findViewById<View>(R.id.positive_btn).performClick()
        // The code field and the next-step button belong to VerifyCodeFragment, so the lookups
        // below only find them once that fragment fills content_frame.
        ShopRun.idle { host.supportFragmentManager.findFragmentById(R.id.content_frame) is VerifyCodeFragment }

        // the code from the phone is entered
        host.findViewById<EditText>(R.id.verify_code_field).setText(System.getProperty(property))
        host.findViewById<View>(R.id.next_step_btn).performClick()
        // The test waits on the card number itself rather than on the fragment type, because the
        // checks need the list's data, not just its screen.
        ShopRun.idle { Screens.texts(host).any { "TC0009876" in it } }
        val list = host.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(list.toString(), list is ForgottenMemberCardBindFragment)
        assertTrue(Screens.texts(host).toString(), Screens.texts(host).any { "TC0009876" in it })

        // the card picked is bound: it leaves the list of forgotten cards, the other Tea Club card stays
        Screens.tap(host, "TC0009876")
        // The bind button is pressed after Screens.tap has picked the card by its number, so the
        // bind applies to that selection.
        host.findViewById<View>(R.id.bind_member_card).performClick()
        ShopRun.idle { Screens.texts(host).none { "TC0009876" in it } }
        assertTrue(Screens.texts(host).toString(), Screens.texts(host).none { "TC0009876" in it })
        // The other card of the same type must still show, which separates binding the picked card
        // from binding every card of its type.
        assertTrue(Screens.texts(host).toString(), "TC0005555" in Screens.texts(host))
    }
}
