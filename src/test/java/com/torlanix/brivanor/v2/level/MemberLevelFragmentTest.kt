package com.torlanix.brivanor.v2.level

import app.api.WebApiClient
import app.navigation2.Navigator
import com.torlanix.R
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Screens
import testsupport.ShopRun

/**
 * J75 member level: with the member's tier and card as the member zone loads them, the level page shows the
 * current tier (Silver) and how to reach the next one (Gold).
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
        ShopRun.logIn()
        val shopId = AppConfig.INSTANCE.getShopId()
        val (tier, card) = runBlocking {
            WebApiClient.webApiService.getCrmMemberTier(shopId).body()!!.Data to
                WebApiClient.webApiService.getCrmShopMemberCardInfo(shopId).body()!!.Data
        }
        val from = Screens.start()
        Navigator.openMemberLevel(from, tier, card, "")
        val page = Screens.next(from)
        ShopRun.idle()
        val texts = Screens.texts(page)
        assertTrue(texts.toString(), "Silver" in texts)
        assertTrue(texts.toString(), page.getString(R.string.member_level_upgrade_detail_desc, "Gold") in texts)
    }
}
