/*
 * Opens sale page 105 on a 360 by 760 dp screen, switches to the second screen, and scrolls its
 * list one item at a time until the related-category see-more view shows. Clicking it opens the
 * sheet. The sheet's text is collected from every Compose root's semantics tree through an empty
 * compose rule. The test then expects the heading and all six category names.
 */
package com.torlanix.product.relatedcategory

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.bootstrap.IdRes2
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J49: a product in more categories than its page lists opens all of them in the related-category sheet from "see more". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class ProductRelatedCategoryBottomSheetFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * An empty compose rule sets no content of its own; it queries Compose content that the
     * activity creates itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Collects a node's own text first, then recursively every descendant's text, depth first.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * runCatching turns a query that throws into an empty list, so this can be polled before any
     * Compose root exists.
     */
    private fun sheetTexts(): List<String> =
        runCatching { compose.onAllNodes(isRoot()).fetchSemanticsNodes() }.getOrNull().orEmpty().flatMap { texts(it) }

    @Test
    fun seeMoreListsEveryRelatedCategory() {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(105))).setup().visible().get()
        ShopRun.idle { page.firstScreenFragment?.view != null && page.secondScreenFragment?.view != null }
        page.switchPage()
        val list = page.secondScreenFragment!!.recyclerView
        // The related-category row sits somewhere down the second screen: scroll until it shows.
        var more: View? = null
        // Each poll rescans from the top, scrolling to every position in turn, until a matching
        // view is found.
        ShopRun.idle {
            val count = list.adapter?.itemCount ?: 0
            more = (0 until count).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                // Idles the main looper after each scroll, so the rows near the new position are
                // laid out before findViewById runs.
                shadowOf(Looper.getMainLooper()).idle()
                // Both conditions must hold: the see-more view is shown, and the list shows the
                // six-category text.
                list.findViewById<View>(IdRes2.related_category_more)?.takeIf { it.isShown && Screens.shows(list, "6 related categories") }
            }
            more != null
        }
        assertTrue("no related-category row: ${Screens.texts(list)}", more != null)
        more!!.performClick()
        // Waits for the last category name to appear in the sheet before reading all of its text.
        ShopRun.idle { "Herbal tea" in sheetTexts() }
        val shown = sheetTexts()
        assertTrue(shown.toString(), shown.containsAll(listOf("6 related categories", "Tea gifts", "Green tea", "Teaware", "Snacks", "Black tea", "Herbal tea")))
    }
}
