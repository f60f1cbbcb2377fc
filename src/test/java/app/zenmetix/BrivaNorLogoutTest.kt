/*
 * Drives the member zone's log-out and delete-account rows under Robolectric. zone() logs in,
 * opens the routed member-zone page, waits for its member data and drains the activities started
 * while it loaded, so each test sees only what its own tap starts. The log-out test confirms the
 * dialog, waits for the member id to fall to zero and checks the two screens that were started.
 * The delete-account test follows the started intent into the shop-information screen and checks
 * which tab is selected.
 */
package app.zenmetix

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.brivanor.BrivaNorMenu
import app.brivanor.BrivaNorMenu.MemberMenuItem
import com.torlanix.MainActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.shopinformation.ShopInformationTabFragment
import config.AppConfig
import org.junit.Assert.assertEquals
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

/** J90: the member zone's log-out row asks first, then ends the session and opens home and the login; delete account opens customer service. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorLogoutTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private fun zone(): BrivaNorFragmentV3 {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        val zone = page.supportFragmentManager.fragments.filterIsInstance<BrivaNorFragmentV3>().single()
        ShopRun.idle { zone.viewModel.memberItem != null && zone.viewModel.vipMemberData.value != null }
        // nextStartedActivity removes each intent it returns, so looping until it gives null
        // empties the launches made during loading; without this the tests would read those
        // instead of the menu action's.
        while (shadowOf(page).nextStartedActivity != null) Unit
        return zone
    }

    @Test
    fun logOutAsksThenOpensTheLogin() {
        val zone = zone()
        BrivaNorActionHandler(zone)(BrivaNorMenu(MemberMenuItem.Logout))
        // Runs pending work so the confirmation dialog is shown before ShadowDialog is read.
        ShopRun.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Screens.texts(dialog.window!!.decorView).contains("Log out now?"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for both conditions: the session has ended once memberId is 0, and the screen
        // launches may come only afterwards.
        ShopRun.idle { AppConfig.INSTANCE.memberId == 0 && shadowOf(zone.activity).peekNextStartedActivity() != null }
        assertEquals(0, AppConfig.INSTANCE.memberId)
        // the login is the last screen opened, over home
        assertEquals(LoginMainActivity::class.java.name, shadowOf(zone.activity).nextStartedActivity.component!!.className)
        assertEquals(MainActivity::class.java.name, shadowOf(zone.activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun deleteAccountOpensCustomerService() {
        val zone = zone()
        BrivaNorActionHandler(zone)(BrivaNorMenu(MemberMenuItem.DeleteAccountEntry))
        val next = shadowOf(zone.activity).nextStartedActivity
        assertEquals(ShopInformationTabFragment::class.java.name, next.getStringExtra("targetName"))
        assertEquals("shop_information_type_customer_service",
            next.getBundleExtra("targetArguments")!!.getString("shop_information_default_tab"))
        // the shop information opens on its customer service tab
        val screen = Robolectric.buildActivity(com.torlanix.ContentFragmentHolderActivity::class.java, next).setup().get()
        val info = screen.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame) as ShopInformationTabFragment
        // Waits for the pager's adapter, since getPageTitle needs it.
        ShopRun.idle { info.viewPager.adapter != null }
        // Compares the current page's title with the customer-service tab string, which shows that
        // the default-tab argument took effect.
        assertEquals(screen.getString(com.torlanix.R.string.shop_info_tab_customer), info.viewPager.adapter!!.getPageTitle(info.viewPager.currentItem))
    }
}
