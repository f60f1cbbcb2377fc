package com.torlanix.brivanor.v2.loyaltypoint

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J76 loyalty points: opened by its route, the points page lists the member's point transactions from the shop, with its history tabs. */
@RunWith(RobolectricTestRunner::class)
class JaltaDexFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun listsThePointTransactions() {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.loyaltyPointRoute())
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val fragment = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<JaltaDexFragment>().single()
        val rows = { fragment.loyaltyPointView!!.transactionAdapter.itemCount }
        ShopRun.idle { rows() >= 4 }
        // the member's four transactions of the shop (and any other tests added), newest first
        assertTrue("rows: ${rows()}", rows() >= 4)
        assertTrue(Screens.texts(page).toString(), page.getString(R.string.member_loyalty_point_recording) in Screens.texts(page))
    }
}
