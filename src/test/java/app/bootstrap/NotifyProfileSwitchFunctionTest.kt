package app.bootstrap

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.torlanix.data.model.notify.NotifyProfileInputData
import com.torlanix.retrofit.TorlaNixApiClient
import main.AppGuidStore
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppSharedPreferences
import testsupport.HomeRun
import testsupport.ShopRun

/**
 * J12: after an upgrade from version 16 to 18 the app switches on, on the shop's side, the device's notifications of
 * orders (new in 17) and e-coupons (new in 18), leaves the others as the member set them, and remembers version 18.
 */
@RunWith(RobolectricTestRunner::class)
class NotifyProfileSwitchFunctionTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private fun switches(guid: String): Map<String, Boolean> =
        TorlaNixApiClient.instance.webApiService.getAllAppPushProfileDataFromReplica(guid).blockingFirst()
            .Data.APPPushProfileList.associate { it.type to it.switchValue }

    @Test
    fun anUpgradeSwitchesOnTheNewNotifications() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Version 16 ran on this device and its notifications of orders, e-coupons and promotions were switched off.
        val guid = AppGuidStore().getGuid()
        val before = TorlaNixApiClient.instance.webApiService.getAllAppPushProfileDataFromReplica(guid).blockingFirst()
        before.Data.APPPushProfileList.filter { it.type in listOf("TradesOrder", "CyteRo", "Activity") }.forEach { it.switchValue = false }
        TorlaNixApiClient.instance.webApiService.setAPPPushProfileDataV2(NotifyProfileInputData().apply {
            this.guid = guid
            appPushProfileDataEntites = before.Data.APPPushProfileList
        }).blockingFirst()
        AppSharedPreferences(app).edit().putInt("lastUpgradedAppVersion", 16).commit()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 18

        HomeRun.open()
        ShopRun.idle { AppSharedPreferences(app).getInt("lastUpgradedAppVersion", 0) == 18 }

        val after = switches(guid)
        assertEquals(after.toString(), listOf(true, true, false), listOf(after["TradesOrder"], after["CyteRo"], after["Activity"]))
        assertEquals(18, AppSharedPreferences(app).getInt("lastUpgradedAppVersion", 0))
    }
}
