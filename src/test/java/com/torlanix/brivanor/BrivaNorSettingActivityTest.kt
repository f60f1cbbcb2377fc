package com.torlanix.brivanor

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J72: the member zone asks a member who is not yet a VIP to fill in the member form, which shows the profile and saves it. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorSettingActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            // a member who is not yet a VIP, whose profile the shop asks for
            val data = com.google.gson.JsonParser.parseString(java.io.File("stubs/server/shop.json").readText()).asJsonObject
            data.getAsJsonArray("members")[0].asJsonObject.apply { addProperty("vip", false); addProperty("status", "Normal") }
            val copy = java.io.File.createTempFile("shop-form", ".json").apply { writeText(data.toString()); deleteOnExit() }
            System.setProperty("shopserver.data", copy.path)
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

        // the member changes the e-mail and saves: the form says so and closes; opened again it shows the new address
        Screens.all(form.window.decorView, EditText::class.java).first { it.text.toString() == "yating@example.com" }.setText("ya-ting@example.com")
        Screens.all(form.window.decorView, Button::class.java).first { it.text.toString() == "Save" }.performClick()
        ShopRun.idle { form.isFinishing }
        assertEquals(form.getString(com.torlanix.R.string.brivanor_fill_success), ShadowToast.getTextOfLatestToast())
        assertTrue(form.isFinishing)
        val again = Robolectric.buildActivity(BrivaNorSettingActivity::class.java, next).setup().get()
        ShopRun.idle { Screens.texts(again).any { "@example.com" in it } }
        assertTrue(Screens.texts(again).toString(), "ya-ting@example.com" in Screens.texts(again))
    }
}
