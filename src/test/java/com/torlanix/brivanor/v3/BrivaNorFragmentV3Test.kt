package com.torlanix.brivanor.v3

import com.torlanix.R
import app.member.MemberHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J71 member zone: after the member logs in (J70), the member zone's card names the member and its menu rows show. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorFragmentV3Test {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun greetsTheMemberByName() {
        ShopRun.logInOnScreen()

        val zone = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        val page = Robolectric.buildActivity(Class.forName(zone.component!!.className) as Class<android.app.Activity>, zone).setup().get()
        ShopRun.idle { Screens.texts(page).any { "Lin Ya-ting" in it } && "Member rules" in Screens.texts(page) }
        // the member card names the member, and the menu rows follow it
        val texts = Screens.texts(page)
        assertTrue(texts.toString(), "Lin Ya-ting" in texts)
        assertTrue(texts.toString(), page.getString(R.string.brivanor_memberdata) in texts)
        assertTrue(texts.toString(), page.getString(R.string.action_logout) in texts)
        // J78, J87, J90, J95: the shop's custom link, benefits, rewards, recurring orders, shopping guide, delete account
        assertTrue(texts.toString(), texts.containsAll(listOf("Member rules", page.getString(R.string.action_memberright),
            page.getString(R.string.brivanor_reward_point_title), page.getString(R.string.brivanor_regular_order),
            page.getString(R.string.shop_information_shopping), page.getString(R.string.user_account_deletion_entry_description))))
        // J71: the VIP's profile is complete, and the open-card gift the member took is not offered again
        assertFalse(texts.toString(), page.getString(R.string.brivanor_not_completed) in texts)
        assertFalse(texts.toString(), page.getString(R.string.brivanor_store_opengift) in texts)
        // J70: the login keeps the member's phone
        assertEquals(ShopRun.PHONE, MemberHelper(page).memberPhoneNumber)
    }

    /** Opens the logged-in member's zone and waits for its card. */
    private fun zone(): androidx.fragment.app.FragmentActivity {
        ShopRun.logIn()
        val zone = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(zone.component!!.className) as Class<androidx.fragment.app.FragmentActivity>, zone).setup().get()
        ShopRun.idle { Screens.texts(page).any { "Lin Ya-ting" in it } }
        return page
    }

    /** J73 member photo: the photo on the zone's member card offers camera, gallery and delete. */
    @Test
    fun thePhotoOffersItsOptions() {
        val page = zone()
        page.findViewById<android.view.View>(R.id.profile_card_photo_layout).performClick()
        ShopRun.idle { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val options = Screens.texts(dialog.window!!.decorView)
        assertTrue(options.toString(), options.containsAll(listOf("Camera", "Gallery", "Delete")))
    }

    /** J73 member photo: a photo picked from the gallery goes through the edit screen, is uploaded and shows on the card. */
    @Test
    fun aGalleryPhotoIsUploadedAndShown() {
        val page = zone()
        val file = java.io.File(page.cacheDir, "picked.jpg")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file)
        val picked = android.net.Uri.fromFile(file)

        page.findViewById<android.view.View>(R.id.profile_card_photo_layout).performClick()
        ShopRun.idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        var gallery: android.view.View? = Screens.all(ShadowDialog.getLatestDialog().window!!.decorView, android.widget.TextView::class.java)
            .first { it.text == "Gallery" }
        while (gallery != null && !gallery.isClickable) gallery = gallery.parent as? android.view.View
        gallery!!.performClick()
        ShopRun.idle()
        // the picker answers with the chosen image
        val pick = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(picked))
        ShopRun.idle()
        // the edit screen opens on it and answers OK with the photo
        val edit = shadowOf(page).nextStartedActivityForResult
        assertEquals(com.torlanix.brivanor.v3.photoedit.PhotoEditActivity::class.java.name, edit.intent.component?.className)
        shadowOf(page).receiveResult(edit.intent, com.torlanix.brivanor.v3.photoedit.PhotoEditActivity.PhotoEditResult.Ok.value,
            android.content.Intent().putExtra(com.torlanix.brivanor.v3.photoedit.PhotoEditActivity.ARG_PHOTO_URI, picked))

        // the card shows the photo (no longer the initial's faded placeholder)
        val avatar = { page.findViewById<android.widget.ImageView>(R.id.profile_card_avatar_image) }
        ShopRun.idle { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); avatar().alpha == 1f }
        assertEquals(1f, avatar().alpha)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // the shop now answers the uploaded photo as the member's
        val info = kotlinx.coroutines.runBlocking { app.api.MemberCardApi.service.getMemberPersonalInfo(config.NyConfig.getShopId()) }.body()
        assertTrue(info.toString(), info?.data?.avatarUrl.orEmpty().endsWith(".jpg"))
    }

    /** J83 LINE binding: the zone offers linking the LINE account; the offer opens its entry dialog (naming the shop's LINE reward), whose button opens the privacy terms. */
    @Test
    fun theZoneOffersLineBinding() {
        val page = zone()
        val offer = page.getString(R.string.brivanor_line_binding_entry_popup_title)
        ShopRun.idle { Screens.texts(page).contains(offer) }
        Screens.tap(page, offer)
        ShopRun.idle { page.supportFragmentManager.findFragmentByTag("lineBindingEntryDialog")?.view != null }
        // the shop's LINE-joining e-coupon (NT$40) follows the title
        val entry = Screens.texts(page.supportFragmentManager.findFragmentByTag("lineBindingEntryDialog")!!.view)
        assertTrue(entry.toString(), "$offer 40" in entry)
        page.supportFragmentManager.findFragmentByTag("lineBindingEntryDialog")!!.requireView().findViewById<android.view.View>(R.id.dialog_positive_btn).performClick()
        ShopRun.idle { page.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") != null }
        assertTrue(page.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") != null)
        // once the member's LINE account is bound, the reopened zone no longer offers it
        kotlinx.coroutines.runBlocking { brivanor.linebinding.LineBindingApi.service.run { agreePrivacyPolicy(config.NyConfig.getShopId()); bindLineMember(config.NyConfig.getShopId(), ShopRun.PHONE, "line-token", "", "", 0) } }
        val bound = zone().also { p -> ShopRun.idle { "More member info" in Screens.texts(p) } }
        assertFalse(Screens.texts(bound).toString(), offer in Screens.texts(bound))
    }
}
