/*
 * Follows a tag chip from a category page into the tag's own listing. The route to category 10 is
 * navigated on the application context, and the class named in the started intent is built as an
 * activity. The test then taps the chip labelled Matcha. The content host it starts must list a
 * tagged product, leave out an untagged one and show a product card heart button.
 */
package com.torlanix.category.tagcategory

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.torlanix.ContentFragmentHolderActivity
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
import testsupport.Screens
import testsupport.ShopRun

/** J33: a smart-tag chip on the category page opens the tag category, which lists the products of that tag only. */
@RunWith(RobolectricTestRunner::class)
class TagCategoryFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun aCategoryTagChipListsTheTaggedProducts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        RouteBuilder.create(AppRouter.instance, RouteBuilder.defaultRoute(), RouteBuilder.categoryRoute(10)).navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        // The category screen's class comes from the intent at run time, so the compiler cannot
        // check the cast to a FragmentActivity class.
        @Suppress("UNCHECKED_CAST")
        val category = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        ShopRun.idle { "Matcha" in Screens.texts(category) }
        Screens.tap(category, "Matcha")

        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(category).nextStartedActivity).setup().get()
        ShopRun.idle { Screens.shows(host.window.decorView, "Ceremonial Matcha") }
        val shown = Screens.texts(host)
        assertTrue(shown.toString(), "Ceremonial Matcha" in shown)
        // Passing the collected texts as the message puts the whole screen's text in the failure
        // report.
        assertFalse(shown.toString(), "Jasmine Pearls" in shown)
        // J43: the tagged products show the product card, with its heart
        assertTrue(Screens.find<com.torlanix.productcard.view.component.ProductCardFavButton>(host.window.decorView) != null)
    }
}
