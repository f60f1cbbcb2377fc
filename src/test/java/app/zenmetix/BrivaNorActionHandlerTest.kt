/*
 * Checks, under Robolectric, that the member zone's benefits row launches the benefits page. The
 * shop is started once for the class. Then tap logs in and opens the page the router resolves for
 * the member zone. It waits until the zone's view model holds both the member item and the VIP
 * member data, passes the menu item to BrivaNorActionHandler and returns the screen the page
 * started next.
 */
package app.zenmetix

import androidx.fragment.app.FragmentActivity
import app.brivanor.BrivaNorMenu
import app.brivanor.BrivaNorMenu.MemberMenuItem
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.web.MemberRightFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J78: once the member zone has loaded, its benefits row opens the shop's benefits page. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorActionHandlerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /** Taps [item] in the loaded member zone and returns the screen it opened. */
    private fun tap(item: MemberMenuItem): String {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        val zone = page.supportFragmentManager.fragments.filterIsInstance<BrivaNorFragmentV3>().single()
        // Both values are awaited so the handler acts on a fully loaded zone.
        ShopRun.idle { zone.viewModel.memberItem != null && zone.viewModel.vipMemberData.value != null }
        BrivaNorActionHandler(zone)(BrivaNorMenu(item))
        ShopRun.idle { shadowOf(page).peekNextStartedActivity() != null }
        val next = shadowOf(page).nextStartedActivity
        // A started intent that names its target in the "targetName" extra is reported by that
        // name; otherwise the started activity's class name is returned.
        return next.getStringExtra("targetName") ?: next.component!!.className
    }

    @Test
    fun theBenefitsRowOpensTheBenefitsPage() {
        assertEquals(MemberRightFragment::class.java.name, tap(MemberMenuItem.MemberRight))
    }
}
