/*
 * Checks that tapping the delivery row on the product page for sale page 101 opens a dialog
 * listing "Home delivery" and "Credit card". The activity is made visible so that its list lays
 * out rows. The test waits for the first-screen fragment's view before searching that view for its
 * RecyclerView.
 */
package product.firstscreen.handler

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import product.detail.DeliveryViewHolder
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J50: the product page's delivery row opens the delivery and payment details: the shop's shipping and pay types. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class ProductDeliveryDialogHandlerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theDeliveryRowShowsShippingAndPayment() {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(101))).setup().visible().get()
        ShopRun.idle { page.firstScreenFragment?.view != null }
        ShopRun.idle()
        val list = Screens.find<RecyclerView>(page.firstScreenFragment!!.view)!!
        // Scrolls to each position in turn and keeps the first whose bound holder is a
        // DeliveryViewHolder. Only bound positions have a holder, and first throws if no row
        // matches.
        val row = (0 until list.adapter!!.itemCount).first { list.scrollToPosition(it); ShopRun.idle(); list.findViewHolderForAdapterPosition(it) is DeliveryViewHolder }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        ShopRun.idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The safe calls keep a missing dialog from throwing here. The wait then runs out, and the
        // assertion below fails with an empty text list.
        ShopRun.idle { Screens.shows(dialog?.window?.decorView, "Home delivery") }
        val texts = Screens.texts(dialog?.window?.decorView)
        println("J50 dialog=$dialog texts=$texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("Home delivery", "Credit card")))
    }
}
