/*
 * Exercises the home page's CMS list under Robolectric, from a cold start. The splash activity
 * runs until it finishes, and its next started intent becomes MainActivity. The test then waits
 * for the recycler to have items and uses views() to flatten the view tree, then checks module
 * titles, banners, texts, tap targets and the buy-again cards. A RecyclerView holds only the rows
 * currently laid out, so the test scrolls through every position and gathers the views seen at
 * each step.
 */
package cms.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.cms.views.CmsImageView
import com.torlanix.cms.views.CmsTitleView
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.ShopRun

/**
 * J21: the home page shows the shop's CMS page, a row for each of its modules; tapping a product or a banner opens
 * its page in the app, a staff post its post; a card's cart button adds it to the cart (J26). J25: a blog post's shop
 * link opens that CMS page.
 */
@RunWith(RobolectricTestRunner::class)
class CmsViewTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Depth-first flattening: the view itself comes first, then each child's subtree in child
     * order. For example, a group with two leaf children yields three views, with the group first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun theHomePageShowsTheBannerAndProducts() {
        val splash = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        // The splash finishing is the signal that it has launched the next screen, which is read
        // on the next line.
        ShopRun.idle { splash.get().isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup().get()
        // A lambda rather than a value, so each use looks the recycler up again in the current
        // layout.
        val list = { main.findViewById<RecyclerView>(R.id.cms_view_recycler_view) }
        // A missing recycler or adapter counts as zero items, so the wait goes on until both exist
        // and hold rows.
        ShopRun.idle { (list()?.adapter?.itemCount ?: 0) > 0 }

        assertTrue("no module title", views(list()).any { it is CmsTitleView && (it.getChildAt(0) as TextView).text == "This week" })
        val banners = views(list()).filterIsInstance<CmsImageView>()
        // Banners are matched by content description, and the failure message lists what was
        // found.
        assertTrue(banners.toString(), banners.map { it.contentDescription }.containsAll(listOf("Spring teas", "Teaware")))
        banners.first { it.contentDescription == "Spring teas" }.performClick()
        assertEquals("com.torlanix.product.ProductPageActivity", shadowOf(main).nextStartedActivity?.component?.className)

        // Scrolls to each adapter position in turn and idles so that row is bound, then collects
        // the views seen. Views repeated across steps are kept, which does not affect containsAll
        // or first.
        val shown = (0 until list().adapter!!.itemCount).flatMap {
            list().scrollToPosition(it)
            ShopRun.idle()
            views(list())
        }
        // A TextView contributes its text; any other view contributes its content description if
        // it has one, so rows with only images still count.
        val texts = shown.mapNotNull { (it as? TextView)?.text?.toString() ?: it.contentDescription?.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Search teas and teaware", "matcha", "My coupons", "Jasmine pearls",
            "Teapot gift", "Tea Cup Set", "How to brew green tea", "Our matcha", "Spring tasting week", "Jasmine for spring", "My daily cup",
            "See all 2 staff posts")))
        shown.first { (it as? TextView)?.text == "My daily cup" }.performClick()
        // The staff post passes its id in the targetArguments bundle under the workId key.
        assertEquals("2", shadowOf(main).nextStartedActivity?.getBundleExtra("targetArguments")?.getString("com.torlanix.extra.workId"))
        shown.first { (it as? TextView)?.text == "How to brew green tea" }.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, page?.component?.className)
        // The article opens in the holder activity, and the custom page is named by the
        // CustomPageHashCode argument.
        assertEquals("tea-guide", page.getBundleExtra("targetArguments")?.getString("CustomPageHashCode"))

        // Scrolls to the last row and idles before the cards are collected.
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        ShopRun.idle()
        val cards = views(list()).filterIsInstance<CmsBuyAgainProductCardComponentView>()
        val titles = cards.flatMap { views(it) }.mapNotNull { (it as? TextView)?.text?.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("Glass Teapot 600 ml", "Almond Tea Cookies")))

        // The same card is looked up twice: first it is tapped as a whole to open its product
        // page, and later only its cart button is tapped.
        cards.first { views(it).any { v -> (v as? TextView)?.text == "Almond Tea Cookies" } }.performClick()
        val product = shadowOf(main).nextStartedActivity
        assertNotNull("tapping a product opened nothing", product)
        assertEquals("com.torlanix.product.ProductPageActivity", product.component!!.className)
        // The default of 0 is returned when the extra is missing, so a missing salePageId fails
        // the assertion instead of throwing.
        assertEquals(301, product.getIntExtra("salePageId", 0))

        // J26: a card's cart button adds its product to the cart.
        cards.first { views(it).any { v -> (v as? TextView)?.text == "Almond Tea Cookies" } }
            .findViewById<View>(R.id.product_card_shopping_button).performClick()
        // Waits for any toast to appear, then checks that it shows the add-to-cart success text.
        ShopRun.idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast())
    }
}
