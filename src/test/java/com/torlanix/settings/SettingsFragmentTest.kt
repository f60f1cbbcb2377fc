/*
 * Reaches the settings fragment through the side menu's settings nav type, builds the
 * ContentFragmentHolderActivity it starts and takes the fragment from its content frame.
 * openSettings stores that fragment in a field that tapRow's predicates and the menu test read, so
 * it must run first. A row is opened by building the activity class named in the intent it starts.
 * The push switch is checked against the server through the web API, using the device's guid. The
 * service test sets its system property only inside try and clears it in finally.
 */
package com.torlanix.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.IdManager
import app.ui.setting.SettingAdapter
import settingitem.SettingItem
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.web.PrivacyFragment
import a6.LineConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import config.NyConfig
import sidebarmodel.SidebarNavType
import testsupport.Screens
import testsupport.ShopRun

/**
 * J105 settings (the side menu's settings page loads the device's push switches; a tap changes the shop's
 * switch), J108 its licences page, J109 its privacy page and service description, J126 its hidden developer menu.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Set again on every openSettings call, so each test sees the fragment of its own settings
     * screen.
     */
    private lateinit var settings: SettingsFragment

    private fun openSettings(): RecyclerView {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // provider() yields a factory, which is called again to get the nav action that is
        // executed from a bare activity.
        SidebarNavType.SidebarSettingsNavType.provider()().execute(from)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        settings = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SettingsFragment
        ShopRun.idle { settings.presenter!!.repository.mapper.returnCode != null }
        // A further idle after the repository has a return code gives the list time to bind its
        // rows before the RecyclerView is returned.
        ShopRun.idle()
        return settings.requireView().findViewById(R.id.settings_recyclerview)
    }

    /** Taps the first row that [row] picks and opens the page it starts. */
    private fun tapRow(row: (SettingItem) -> Boolean): FragmentActivity {
        val list = openSettings()
        // The predicate runs only here, after openSettings has set settings, which its getString
        // calls need. If nothing matches, the result is -1 and the !! lookup below fails.
        val position = (list.adapter as SettingAdapter).items.indexOfFirst(row)
        // A view holder exists only for a laid-out row, so the row is scrolled into view before
        // its holder is fetched.
        list.scrollToPosition(position)
        ShopRun.idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val next: Intent = shadowOf(settings.requireActivity()).nextStartedActivity
        val page = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<FragmentActivity>, next).setup().get()
        ShopRun.idle()
        return page
    }

    /**
     * Reads the device's push profiles once with blockingFirst and returns the switch of the
     * single TraceList entry. single throws if there is no such entry or more than one.
     */
    private fun priceDropOnServer(): Boolean =
        TorlaNixApiClient.INSTANCE.webApiService.getAllAppPhshProfileDataV2(IdManager().guid).blockingFirst()
            .Data.APPPushProfileList.single { it.type == "TraceList" }.switchValue

    @Test
    fun tappingThePriceDropSwitchChangesItOnTheServer() {
        // The server value is read first, so the test passes from either starting state as long as
        // the tap flips it.
        val before = priceDropOnServer()
        val list = openSettings()
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it).itemViewType == 1 }
        row.performClick()
        ShopRun.idle { priceDropOnServer() != before }
        assertEquals(!before, priceDropOnServer())
    }

    @Test
    fun theLicencesRowShowsTheBundledNotices() {
        val page = tapRow { it.title == settings.getString(R.string.setting_3rd_party_sorfware_notice) }
        val text = page.findViewById<TextView>(R.id.fragment_settings_licenses_textview).text.toString()
        assertTrue(text, text.startsWith("Open source software used in this app"))
    }

    @Test
    fun thePrivacyRowOpensTheShopsPrivacyPage() {
        val page = tapRow { it.title == settings.getString(R.string.setting_privacy_announcement) }
        val privacy = page.supportFragmentManager.fragments.filterIsInstance<PrivacyFragment>().single()
        assertEquals("https://${LineConfig.logger.getHost()}/MyAccount/AppPrivacy?shopId=1", privacy.url)
    }

    @Test
    fun theServiceRowDescribesHowShoppingWorks() {
        System.setProperty("ny.serviceAnnouncementEnabled", "true")
        try {
            val page = tapRow { it.title == settings.getString(R.string.setting_service_announcement) }
            val heads = listOf(R.string.service_description_addtomember_head, R.string.service_description_shoppingcart_head,
                R.string.service_description_receive_head, R.string.service_description_brivanor_head).map { page.getString(it) }
            assertTrue(Screens.texts(page).toString(), Screens.texts(page).containsAll(heads))
        } finally {
            System.clearProperty("ny.serviceAnnouncementEnabled")
        }
    }

    @Test
    fun longPressingTheHiddenIconOpensTheDeveloperMenu() {
        openSettings()
        val item = shadowOf(settings.requireActivity()).optionsMenu.findItem(R.id.action_hidden)
        item.actionView!!.findViewById<View>(R.id.main_icon).performLongClick()
        // Index 1 picks the second item of the developer menu. Its result is a further dialog,
        // which is then read as the latest one.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        val info = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString()
        assertTrue(info, info.contains("Web ${NyConfig.getWebServerHostName()}"))
    }
}
