package brivono

import android.widget.Button
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/**
 * J54: on a sold-out page the bar offers the back-in-stock notice; it opens the options sheet, which shows the option
 * sold out and the notice the member already asked for; its button stops the notice, then asks for it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class BackInStockProductTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theSoldOutPageShowsTheNotice() {
        ShopRun.logIn()
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(102))).setup().visible().get()
        ShopRun.idle { "Notify me when back in stock" in Screens.texts(page) }
        Screens.tap(page, "Notify me when back in stock")
        ShopRun.idle()
        val sheet = { ShadowDialog.getShownDialogs().last().window!!.decorView }
        assertTrue(Screens.texts(sheet()).toString(), Screens.texts(sheet()).containsAll(listOf("Sold out", "Cancel restock alert")))
        val button = Screens.all(sheet(), Button::class.java).first { it.text == "Cancel restock alert" }
        button.performClick()
        ShopRun.idle { button.text == "Notify me when back in stock" }
        assertEquals("Notify me when back in stock", button.text)
        button.performClick()
        ShopRun.idle { button.text == "Cancel restock alert" }
        assertEquals("Cancel restock alert", button.text)
    }
}
