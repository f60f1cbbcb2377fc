/*
 * Checks that starting the main screen from a push-notification extra or a scheme link opens the
 * expected page. Each test builds MainActivity with a prepared intent, lets the shop run settle,
 * and then looks for the target among the activities the main screen started. ShopRun.start runs
 * once, before any test in the class.
 */
package app.bootstrap

import android.content.Intent
import android.net.Uri
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.data.model.NotifyMessage
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/**
 * J104: tapping a push notification, or a shop scheme link, starts the app on the notification's target page (a sale page, a coupon);
 * a member link while logged out, on the login.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkIntentHandlerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * generateSequence stops at the first null, so this drains every queued start. After a call,
     * later reads see only newer starts. Intents without a component are dropped by mapNotNull,
     * and only class names are kept.
     */
    private fun startedFrom(intent: Intent): List<String> {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The routing can run after setup returns, so the run is idled before the queue is read.
        ShopRun.idle()
        return generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
    }

    @Test
    fun aPushNotificationOpensItsSalePage() {
        // TargetType names the kind of page and CustomField1 carries its id, here sale page 101.
        val message = NotifyMessage().apply {
            TargetType = "SalePage"
            CustomField1 = "101"
        }
        val started = startedFrom(Intent(Intent.ACTION_MAIN).putExtra("com.torlanix.gcm.notify.message", message))
        assertTrue(started.toString(), "com.torlanix.product.ProductPageActivity" in started)
    }

    @Test
    fun aCouponPushOpensTheCoupon() {
        val message = NotifyMessage().apply {
            TargetType = "CyteRo"
            CustomField1 = "602"
        }
        val started = startedFrom(Intent(Intent.ACTION_MAIN).putExtra("com.torlanix.gcm.notify.message", message))
        assertTrue(started.toString(), "com.torlanix.module.coupon.ui.detail.CouponDetailActivity" in started)
    }

    @Test
    fun aMemberLinkWhileLoggedOutOpensTheLogin() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("torlanixref://Member"))).setup().get()
        ShopRun.idle()
        // The login is matched by the contentRedirectRoute extra rather than by class name. map
        // keeps the null extras of other starts, and they simply fail to match.
        val routes = generateSequence { shadowOf(main).nextStartedActivity }.map { it.getStringExtra("contentRedirectRoute") }.toList()
        assertTrue(routes.toString(), main.getString(R.string.routingLoginSimpleFragment) in routes)
    }

    @Test
    fun aSchemeLinkOpensItsSalePage() {
        // The id travels in the link's path, so this should reach the same page as the push test
        // for 101.
        val started = startedFrom(Intent(Intent.ACTION_VIEW, Uri.parse("torlanixref://SalePage/101")))
        assertTrue(started.toString(), "com.torlanix.product.ProductPageActivity" in started)
    }
}
