package com.torlanix.module.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.torlanix.R
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/**
 * J70 login: the app's login route opens the login screen; the member types the shop account and password,
 * the shop starts the session and the screen closes with the member signed in. A wrong password keeps the
 * screen open and nobody signed in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginMainActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap {
        val child = getChildAt(it)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) +
            ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    private fun logInWith(password: String, account: String = ShopRun.PHONE, route: RouteMeta = AppRouter.login()): LoginMainActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        route.navigate(from, null)
        val next = shadowOf(from).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, next).setup().get()
        val form = login.container
        val (accountField, secret) = form.all(EditText::class.java)
        accountField.setText(account)
        secret.setText(password)
        assertTrue("the password shows as typed", secret.transformationMethod is android.text.method.PasswordTransformationMethod)
        form.all(Button::class.java).first { it.text == login.getString(R.string.login_main_login_and_register) }.performClick()
        return login
    }

    /**
     * J70/J84: after the login the post-login steps run: a toast says the member is logged in, the member's
     * first-download coupons are taken and a popup says so; its button closes the login screen and opens the member's e-coupons.
     */
    @Test
    fun theMemberLogsIn() {
        val login = logInWith(ShopRun.PASSWORD)
        val present = { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && Screens.shows(it.window?.decorView, login.getString(R.string.login_firstdownload_coupon_success)) } }
        ShopRun.idle { present() != null }
        val popup = present()
        assertNotNull("no first-download coupon popup after the login", popup)
        assertTrue("no login toast", ShadowToast.showedToast(login.getString(R.string.user_login_success)))
        assertTrue(Screens.shows(popup!!.window!!.decorView, login.getString(R.string.login_firstdownload_coupon_see)))
        assertTrue("the login screen closed before the popup was confirmed", !login.isFinishing)
        popup.findViewById<View>(R.id.present_comfirm_btn).performClick()
        ShopRun.idle { login.isFinishing }
        assertTrue("the login screen stayed open", login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(AppConfig.INSTANCE.memberId > 0)
        val coupons = shadowOf(login).nextStartedActivity
        assertEquals("com.torlanix.module.coupon.ui.main.CouponMainActivity", coupons?.component?.className)
        assertEquals("myecoupon", coupons.getStringExtra(AppRouter.KEY_STOP_BY_SCHEME))
    }

    private fun popup(activity: Activity, text: String) =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && Screens.shows(it.window?.decorView, text) }

    /** J84: a new account signs up with a mobile number; the join present popup names the present, then the coupon popup follows. */
    @Test
    fun aNewMemberGetsTheJoinPresent() {
        val login = logInWith("green-leaf-7", account = "new-tea-fan")
        ShopRun.idle { login.container.all(EditText::class.java).size == 1 }
        login.container.all(EditText::class.java).single().setText("0987654321")
        login.container.all(Button::class.java).single().performClick()
        val title = login.getString(R.string.member_present_popup_title, "Join bonus")
        ShopRun.idle { popup(login, title) != null }
        val present = popup(login, title)
        assertNotNull("no join present popup", present)
        assertTrue(Screens.shows(present!!.window!!.decorView, login.getString(R.string.member_present_popup_coupon_and_point_description)))
        present.findViewById<View>(R.id.present_comfirm_btn).performClick()
        ShopRun.idle()
        val coupons = popup(login, login.getString(R.string.login_firstdownload_coupon_success))
        assertNotNull("no first-download coupon popup after the present", coupons)
        coupons!!.findViewById<View>(R.id.present_comfirm_btn).performClick()
        ShopRun.idle { login.isFinishing }
        assertTrue(login.isFinishing)
    }

    /** J70: the page shown in place of the member zone asks for the login for a result; once logged in, the zone takes its place. */
    @Test
    fun theZonesLoginPageGivesWayToTheZone() {
        val intent = Screens.started { com.torlanix.nineyirouter.NyRouter.route(R.string.routingLoginSimpleFragment).start(it, null) }
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        Screens.tap(page, page.getString(R.string.login_main_login_and_register))
        val asked = shadowOf(page).nextStartedActivityForResult
        assertEquals(LoginMainActivity::class.java.name, asked.intent.component?.className)
        ShopRun.logIn()
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, null)
        ShopRun.idle()
        assertTrue(page.isFinishing)
        val started = shadowOf(page).nextStartedActivity
        val zone = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        val extras = { i: android.content.Intent? -> i?.extras?.let { b -> b.keySet().associateWith { b.get(it).toString() } } }
        assertEquals(zone.component, started?.component)
        assertEquals(extras(zone), extras(started))
    }

    /** J70: a route handed to the login screen opens once logged in, with its own arguments. */
    @Test
    fun theHandedRouteOpensWithItsArguments() {
        AppConfig.setMember(0, null, null)
        val handed = LoginMainActivityArgs(AppRouter.toSalePage(103)).toBundle()
        val login = logInWith(ShopRun.PASSWORD, route = AppRouter.login().configure { it.withArguments(handed) })
        ShopRun.idle { shadowOf(login).peekNextStartedActivity() != null }
        val product = shadowOf(login).nextStartedActivity
        assertEquals("com.torlanix.product.ProductPageActivity", product?.component?.className)
        assertEquals(103, product.getIntExtra("salePageId", 0))
    }

    @Test
    fun aWrongPasswordKeepsTheMemberOut() {
        AppConfig.setMember(0, null, null)
        val login = logInWith("not-the-password")
        ShopRun.idle()
        assertTrue(!login.isFinishing)
        assertEquals(0, AppConfig.INSTANCE.memberId)
    }
}
