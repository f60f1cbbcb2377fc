/*
 * Logs in and builds the card-manager activity named by the route's intent. It waits until a card
 * number appears, then asserts that the number and the card's name are on screen. ShopRun.start
 * must run before the test, which the companion's @BeforeClass does.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.app.Activity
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

/** J80 member-card manager: opened by its route, the manager lists the member's cards with their numbers. */
@RunWith(RobolectricTestRunner::class)
class MemberCardManagerFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun listsTheMembersCards() {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.toMemberCardManager(MemberCardManagerActivityArgs()))
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val page = Robolectric.buildActivity(type, intent).setup().get()
        ShopRun.idle { Screens.texts(page).any { "TC0001234" in it } }
        val texts = Screens.texts(page)
        assertTrue(texts.toString(), texts.any { "TC0001234" in it })
        assertTrue(texts.toString(), "Tea Club card" in texts)
    }
}
