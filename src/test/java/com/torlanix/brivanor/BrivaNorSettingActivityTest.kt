package com.torlanix.brivanor

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J72: the member zone asks a member whose profile the shop wants checked to fill in the member form, which shows the profile. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorSettingActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theZoneOpensTheMemberForm() {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        ShopRun.idle { shadowOf(page).peekNextStartedActivity() != null }
        val next = shadowOf(page).nextStartedActivity
        assertEquals(BrivaNorSettingActivity::class.java.name, next.component!!.className)
        val form = Robolectric.buildActivity(BrivaNorSettingActivity::class.java, next).setup().get()
        ShopRun.idle { Screens.texts(form).any { "Lin" in it } }
        assertTrue(Screens.texts(form).toString(),
            Screens.texts(form).containsAll(listOf("Fill in your profile", "Lin Ya-ting", "0912345678", "yating@example.com", "1990-04-12", "Save")))
    }
}
