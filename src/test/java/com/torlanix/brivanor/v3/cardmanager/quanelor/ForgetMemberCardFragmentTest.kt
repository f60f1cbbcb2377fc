/*
 * Drives the forgotten-card flow inside the card-manager host. After login the manager activity is
 * built, ForgetMemberCardFragment is routed into its content_frame, and its send button is clicked
 * once enabled. The test takes a system property keyed by the member's phone as proof that a code
 * went out. It then confirms the popup tagged NormalCustomDialog and checks that content_frame now
 * holds VerifyCodeFragment.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import android.widget.TextView
import app.membercard.RouteInfoConfigurator
import com.torlanix.R
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import navigation.ContainerIdConfig
import org.junit.Assert.assertNotNull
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
 * J82 forgotten member card: from the card manager, the forgotten-card screen looks the member's cards up and
 * sends the verification code to the member's phone; confirming the popup leads on to entering the code.
 */
@RunWith(RobolectricTestRunner::class)
class ForgetMemberCardFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun sendsTheCodeToThePhone() {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.toMemberCardManager(MemberCardManagerActivityArgs()))
        @Suppress("UNCHECKED_CAST")
        val host = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        ShopRun.idle()
        // The fragment is navigated into content_frame, the same container whose fragment the last
        // assertion inspects.
        AppRouter.build(AppRouter.ARGS + "ForgetMemberCardFragment")
            .withInfo(ContainerIdConfig(R.id.content_frame))
            .withInfo(RouteInfoConfigurator)
            .navigate(host, null)
        val send = { host.findViewById<TextView>(app.R.id.send_verify_code) }
        ShopRun.idle { send()?.isEnabled == true }
        val property = "shopserver.verifyCode." + ShopRun.PHONE
        // The property is cleared first, so a value left by an earlier test in the same JVM cannot
        // satisfy the wait and the assert below.
        System.clearProperty(property)
        send()!!.performClick()
        ShopRun.idle { System.getProperty(property) != null }
        assertNotNull("no code was sent", System.getProperty(property))
        // the popup says the code was sent, and confirming it leads on to entering the code
        ShopRun.idle { (host as FragmentActivity).supportFragmentManager.findFragmentByTag("NormalCustomDialog")?.view != null }
        // This uses the same tag as the wait above. The cast fails the test if a dialog of another
        // type holds that tag.
        val popup = (host as FragmentActivity).supportFragmentManager.findFragmentByTag("NormalCustomDialog") as NormalCustomPopup
        assertTrue(Screens.texts(popup.view).toString(), host.getString(R.string.forget_member_card_code_sent) in Screens.texts(popup.view))
        popup.requireView().findViewById<View>(R.id.positive_btn).performClick()
        ShopRun.idle()
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.content_frame) is VerifyCodeFragment)
    }
}
