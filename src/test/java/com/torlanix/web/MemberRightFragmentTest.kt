/*
 * Opens the member-benefits entry from a plain activity and builds the activity class named in the
 * started intent. It then finds the only MemberRightFragment in that activity and checks that its
 * WebView's last loaded URL is the benefits path on the host returned by LineConfig.logger.
 */
package com.torlanix.web

import a6.LineConfig
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.navigation2.Navigator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/** J78: the member-benefits entry opens the shop's benefits page (J87's member web pages share its host). */
@RunWith(RobolectricTestRunner::class)
class MemberRightFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun opensTheBenefitsPage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openMemberRight(from, true)
        val next = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<FragmentActivity>, next).setup().get()
        ShopRun.idle()
        // single() fails the test if there are no MemberRightFragments or more than one.
        val web = page.supportFragmentManager.fragments.filterIsInstance<MemberRightFragment>().single()
        // The shadow records the last URL passed to loadUrl, so no network call is needed to check
        // the address.
        assertEquals("https://${LineConfig.logger.getHost()}/V2/MyAccount/VipMemberBenefits", shadowOf(web.webView).lastLoadedUrl)
    }
}
