/*
 * Opens category 10 through the router and clicks the Filter button. On the dialog Robolectric
 * reports as latest, it picks the Jasmine tag and then Apply. The list must then keep both Jasmine
 * products and drop Ceremonial Matcha, and the button must read Filter(1). The local tap helper
 * finds a shown TextView by exact text and climbs to its nearest clickable ancestor, because the
 * label itself may not be the view that takes the click.
 */
package com.torlanix.category.productfilter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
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
import routing.RouteBuilder
import testsupport.Screens
import testsupport.ShopRun

/** J32: the category page's Filter button opens the filter sheet; a tag chosen there narrows the list to that tag's products. */
@RunWith(RobolectricTestRunner::class)
class SalePageBottomSheetDialogFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    private fun tap(root: View, text: String) {
        var view: View? = Screens.all(root, TextView::class.java).first { it.isShown && it.text.toString() == text }
        // The loop climbs parents until one is clickable. If none is, view ends as null and the !!
        // below fails the test.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        // Idling after each tap lets the next lookup see the sheet's state after the click.
        ShopRun.idle()
    }

    @Test
    fun filterSheetTagNarrowsTheList() {
        val app = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RouteBuilder.create(AppRouter.instance, RouteBuilder.defaultRoute(), RouteBuilder.categoryRoute(10)).navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val category = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent)
            .setup().get()
        ShopRun.idle { "Ceremonial Matcha" in texts(category.window.decorView) }

        category.findViewById<View>(R.id.salepage_list_filter_button).performClick()
        // The latest dialog is used only once it shows the Jasmine tag, so a dialog whose tags
        // have not loaded is never tapped.
        ShopRun.idle { ShadowDialog.getLatestDialog()?.let { "Jasmine" in texts(it.window!!.decorView) } == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        tap(sheet, "Jasmine")
        tap(sheet, "Apply")
        ShopRun.idle { "Ceremonial Matcha" !in texts(category.findViewById<RecyclerView>(R.id.recyclerview)) }

        val list = category.findViewById<RecyclerView>(R.id.recyclerview)
        val titles = texts(list)
        assertTrue(titles.toString(), "Jasmine Green Tea" in titles && "Jasmine Pearls" in titles)
        assertTrue(titles.toString(), "Ceremonial Matcha" !in titles)
        // Spaces are removed before comparing, so the check holds whatever spacing the label puts
        // around the count of chosen tags.
        assertEquals("Filter(1)", category.findViewById<TextView>(R.id.salepage_list_filter_button).text.toString().replace(" ", ""))
    }
}
