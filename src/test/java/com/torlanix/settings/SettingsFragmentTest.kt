package com.torlanix.settings

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.IdManager
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.retrofit.TorlaNixApiClient
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sidebarmodel.SidebarNavType
import testsupport.ShopRun

/** J105 settings: the side menu's settings page loads the device's push switches; a tap changes the shop's switch. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private fun priceDropOnServer(): Boolean =
        TorlaNixApiClient.INSTANCE.webApiService.getAllAppPhshProfileDataV2(IdManager().guid).blockingFirst()
            .Data.APPPushProfileList.single { it.type == "TraceList" }.switchValue

    @Test
    fun tappingThePriceDropSwitchChangesItOnTheServer() {
        val before = priceDropOnServer()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SidebarNavType.SidebarSettingsNavType.provider()().execute(from)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val settings = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SettingsFragment
        val list = settings.requireView().findViewById<RecyclerView>(R.id.settings_recyclerview)
        ShopRun.idle { settings.presenter!!.repository.mapper.returnCode != null }
        ShopRun.idle()

        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it).itemViewType == 1 }
        row.performClick()
        ShopRun.idle { priceDropOnServer() != before }
        assertEquals(!before, priceDropOnServer())
    }
}
