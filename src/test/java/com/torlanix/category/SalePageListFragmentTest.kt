/*
 * Starts the category route for category 10 from the application context and builds the activity
 * the router started. It checks by visible text that two of the category's products, a
 * sub-category and a promotion show, while a product from outside the category does not. Text is
 * gathered with a local recursive walk over the view tree.
 */
package com.torlanix.category

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.AppRouter
import routing.RouteBuilder
import testsupport.ShopRun

/** J31: the category route opens the category's product list, which shows that category's sale pages only, its promotions and sub-categories. */
@RunWith(RobolectricTestRunner::class)
class SalePageListFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Works depth-first: a ViewGroup yields its children's texts in child order, a TextView yields
     * its text, and any other view yields nothing. Hidden views are not filtered out.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun categoryRouteListsTheCategorysSalePages() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        RouteBuilder.create(AppRouter.instance, RouteBuilder.defaultRoute(), RouteBuilder.categoryRoute(10)).navigate(app, null)
        // Started from the application, the router's start is only recorded on that context's
        // shadow, so the activity is built by hand from the recorded intent.
        val intent = shadowOf(app).nextStartedActivity
        val host = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent)
            .setup().get()
        ShopRun.idle { "Ceremonial Matcha" in texts(host.window.decorView) }
        val shown = texts(host.window.decorView)
        assertTrue(shown.toString(), "Jasmine Green Tea" in shown && "Ceremonial Matcha" in shown)
        assertFalse(shown.toString(), "Glass Teapot 600 ml" in shown)
        // The promotion is matched with contains because its text may carry more than the
        // promotion name.
        assertTrue(shown.toString(), "Green tea samplers" in shown && shown.any { it.contains("Buy 2, get 10% off") })
    }
}
