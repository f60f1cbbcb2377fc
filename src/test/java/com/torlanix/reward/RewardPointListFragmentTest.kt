package com.torlanix.reward

import android.app.Activity
import android.os.Bundle
import app.navigation2.Navigator
import com.torlanix.R
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/**
 * J95-J98 rewards, against the stand-in's point activity "Tea stamp card" (the member has 7 points; gifts at 5
 * and 12): J95 the activity list opens an activity's tabs; J96 the points tab offers the gifts, only those the
 * points pay for can be exchanged; J97 the detail tab shows the activity and its gifts, a gift opening its exchange; J98 exchanging a gift
 * shows its barcode screen with the gift's drawn barcode and the member's code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a screen that holds the whole gift list
class RewardPointListFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Before
    fun member() = ShopRun.logIn()

    private fun shows(screen: Activity, text: String): Boolean {
        ShopRun.idle { text in Screens.texts(screen) }
        return text in Screens.texts(screen)
    }

    private fun activityTab(tab: Int): Activity {
        val from = Screens.start()
        AppRouter.createRoute("com.torlanix.base.router.args.RewardPointTabFragment", RewardPointTabFragmentArgs(21, tab).toBundle()).navigate(from, null)
        return Screens.next(from)
    }

    @Test
    fun theListOpensAnActivity() {
        val from = Screens.start()
        Navigator.createRewardPointList(Bundle()).execute(from)
        val list = Screens.next(from)
        assertTrue(shows(list, "Tea stamp card"))
        Screens.tap(list, "Tea stamp card")
        val tabs = Screens.next(list)
        assertTrue(shows(tabs, tabs.getString(R.string.reward_tab_my_point)))
    }

    @Test
    fun thePointsPayForTheCheaperGiftOnly() {
        val points = activityTab(0)
        val exchange = points.getString(R.string.reward_bottom_text)
        assertTrue("the points tab offers no exchange", shows(points, exchange))
        Screens.tap(points, exchange)
        val gifts = Screens.next(points)
        assertTrue(shows(gifts, "Glass teapot"))
        val texts = Screens.texts(gifts)
        assertEquals(1, texts.count { it == gifts.getString(R.string.reward_can_exchange_lint_text) })
        assertEquals(1, texts.count { it == gifts.getString(R.string.reward_not_exchange_lint_text) })
    }

    @Test
    fun theDetailTabShowsTheActivityAndItsGifts() {
        val detail = activityTab(1)
        assertTrue(shows(detail, "One point for every tea bought in our stores."))
        assertTrue(shows(detail, "Glass teapot"))
        // a gift the points pay for opens its exchange
        Screens.tap(detail, detail.getString(R.string.reward_can_exchange_lint_text))
        assertTrue(shows(Screens.next(detail), "RG0211"))
    }

    @Test
    fun anExchangedGiftShowsItsBarcodeWithTheMembersCode() {
        val points = activityTab(0)
        assertTrue(shows(points, points.getString(R.string.reward_bottom_text)))
        Screens.tap(points, points.getString(R.string.reward_bottom_text))
        val gifts = Screens.next(points)
        assertTrue(shows(gifts, "Tea sampler"))
        Screens.tap(gifts, gifts.getString(R.string.reward_can_exchange_lint_text))
        val barcode = Screens.next(gifts)
        assertTrue(shows(barcode, "M005001"))
        assertTrue(shows(barcode, "Tea sampler"))
        assertTrue("the gift's barcode is not drawn", shows(barcode, "RG0211"))
    }
}
