/*
 * Checks the e-mail language setting for a logged-in member. openSettings runs the side menu's
 * settings command and waits until the settings presenter's mapper has a return code. Settings are
 * opened twice, because the language row only appears on the second opening. From that row the
 * test opens the language page and checks its two options in order. It clicks the unchecked one
 * and polls the shop's API until the stored language type equals that option's tag.
 */
package com.torlanix.switchemaillang

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.setting.SettingAdapter
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.settings.SettingsFragment
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settingitem.EmailLanguageItem
import sidebarmodel.SidebarNavType
import testsupport.Screens
import testsupport.ShopRun

/** J106: a member's settings show the e-mail language; its page lists the languages and the one picked is kept by the shop. */
@RunWith(RobolectricTestRunner::class)
class SwitchEmailLangFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Makes a blocking call to the shop's API, reading the stored languageType straight from the
     * server and not from the screen.
     */
    private fun serverLanguage() =
        TorlaNixApiClient.INSTANCE.webApiService.getEmailNotificationSetting(AppConfig.INSTANCE.shopId).blockingFirst().languageType

    /**
     * Each call builds a new settings activity from the intent the command starts, and returns it
     * once its data has arrived.
     */
    private fun openSettings(from: Activity): ContentFragmentHolderActivity {
        SidebarNavType.SidebarSettingsNavType.provider()().execute(from)
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val settings = page.supportFragmentManager.findFragmentById(R.id.content_frame) as SettingsFragment
        // A non-null returnCode shows the settings request has been answered; the idle after it
        // lets the list bind.
        ShopRun.idle { settings.presenter!!.repository.mapper.returnCode != null }
        ShopRun.idle()
        return page
    }

    @Test
    fun thePickedLanguageIsKeptByTheShop() {
        ShopRun.logIn()
        val from = Screens.start()
        openSettings(from)
        // the row shows once the shop's e-mail settings are kept: when the settings are opened again
        val settings = openSettings(from)
        assertTrue(Screens.texts(settings).toString(), Screens.texts(settings).contains("E-mail language: English"))
        val list = settings.findViewById<RecyclerView>(R.id.settings_recyclerview)
        // The position of the first EmailLanguageItem in the adapter; if there is none, -1 gives
        // no view holder and !! fails.
        list.findViewHolderForAdapterPosition((list.adapter as SettingAdapter).items.indexOfFirst { it is EmailLanguageItem })!!.itemView.performClick()
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // This radio group id comes from the res package's R class, not from the app's R class.
        val group = page.findViewById<RadioGroup>(res.R.id.switch_lang_radio_group)
        val options = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        assertEquals(listOf("繁體中文", "English"), options.map { it.text.toString() })
        // English was shown as the current language, so the unchecked option is options[0], the
        // first one in the list.
        options.first { !it.isChecked }.performClick()
        // Polls the server until the tag of the clicked first option is stored.
        ShopRun.idle { serverLanguage() == options[0].tag }
        assertEquals(options[0].tag, serverLanguage())
    }
}
