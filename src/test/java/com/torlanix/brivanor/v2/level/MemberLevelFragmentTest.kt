package com.torlanix.brivanor.v2.level

import android.app.Activity
import android.content.Intent
import app.crm.CrmSettings
import com.torlanix.MainActivity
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

/**
 * J75 member level: the main screen loads the shop's CRM setting, so the member zone loads the member's tier and
 * card; its level row opens the level page with the current tier (Silver) and how to reach the next one (Gold).
 */
@RunWith(RobolectricTestRunner::class)
class MemberLevelFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun showsTheTierAndTheWayUp() {
        Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup()
        ShopRun.idle { CrmSettings.isCrmEnabled() }
        ShopRun.logIn()
        val zone = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        @Suppress("UNCHECKED_CAST")
        val from = Robolectric.buildActivity(Class.forName(zone.component!!.className) as Class<Activity>, zone).setup().get()
        // the zone's rows show once the member's data is loaded
        ShopRun.idle { from.getString(R.string.brivanor_member_level_description) in Screens.texts(from) }
        Screens.tap(from, from.getString(R.string.brivanor_member_level_description))
        val page = Screens.next(from)
        ShopRun.idle()
        val texts = Screens.texts(page)
        assertTrue(texts.toString(), "Silver" in texts)
        assertTrue(texts.toString(), page.getString(R.string.member_level_upgrade_detail_desc, "Gold") in texts)
    }
}
