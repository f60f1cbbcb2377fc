/*
 * Logs in, opens category 10 by route and works on the rendered RecyclerView cards. It checks the
 * cart button on the Ceremonial Matcha card, taps that card's heart, and opens the option sheet
 * tagged TagSKU from the Jasmine Green Tea card. After dismissing the sheet it switches the list
 * layout with the first radio button, taps the cart button again, and counts TagSKU fragments to
 * show that one tap makes one sheet. Last, it starts the favourites list through Navigator and
 * expects the hearted product there.
 */
package com.torlanix.category.newcategory

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.Navigator
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.productcard.view.ProductCardListView
import com.torlanix.productcard.view.component.ProductCardFavButton
import navigation.ActionCommand
import org.junit.Assert.assertEquals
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

/** J43: a category list's card has the heart and the cart button; a heart tapped there puts the product in the favourites; the cart button of a product with two options opens the option sheet, once for one tap after the list is redrawn. */
@RunWith(RobolectricTestRunner::class)
class SalePageListAdapterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * This is the same recursive text walk as in the other category tests: children in order,
     * TextView text only, hidden views included.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun heartOnACategoryCardAddsTheFavourite() {
        ShopRun.logIn()
        // A plain FragmentActivity serves only as a context to navigate from and, at the end, to
        // start the favourites command. The category activity itself is built from the intent it
        // records.
        val app = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RouteBuilder.create(AppRouter.instance, RouteBuilder.defaultRoute(), RouteBuilder.categoryRoute(10)).navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val category = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent)
            .setup().get()
        ShopRun.idle { "Ceremonial Matcha" in texts(category.window.decorView) }

        val list = category.findViewById<RecyclerView>(R.id.recyclerview)
        // The search covers only the children the RecyclerView has laid out, so the card must be
        // on screen; first throws if no card shows the product.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { "Ceremonial Matcha" in texts(it) }
        assertTrue(texts(card).toString(), Screens.find<TextView>(card.findViewById(R.id.product_card_add_to_shopping_cart))!!.isShown)
        Screens.find<ProductCardFavButton>(card)!!.performClick()
        ShopRun.idle()
        val twoOptions = (0 until list.childCount).map { list.getChildAt(it) }.first { "Jasmine Green Tea" in texts(it) }
        twoOptions.findViewById<View>(R.id.product_card_add_to_shopping_cart).performClick()
        val sheet = { category.supportFragmentManager.findFragmentByTag("TagSKU")?.view }
        // The wait watches for 250 g, one of the two option labels the assertion below expects on
        // the sheet.
        ShopRun.idle { Screens.shows(sheet(), "250 g") }
        assertTrue(Screens.texts(sheet()).toString(), Screens.texts(sheet()).containsAll(listOf("100 g", "250 g")))
        // After the list is redrawn in another layout, one tap still opens one sheet.
        (category.supportFragmentManager.findFragmentByTag("TagSKU") as DialogFragment).dismiss()
        // Child 0 of the radio group picks the layout whose cards are ProductCardListView, which
        // is what the following wait checks for.
        category.findViewById<RadioGroup>(R.id.salepage_list_radiogroup).getChildAt(0).performClick()
        ShopRun.idle { (0 until list.childCount).any { list.getChildAt(it) is ProductCardListView } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Jasmine Green Tea" in texts(it) }
            .findViewById<View>(R.id.product_card_add_to_shopping_cart).performClick()
        ShopRun.idle { Screens.shows(sheet(), "250 g") }
        // Counting fragments by tag catches a second sheet that one tap could add after the
        // redraw, which a mere "sheet shows" check would miss.
        assertEquals(1, category.supportFragmentManager.fragments.count { it.tag == "TagSKU" })

        (Navigator.createTraceListFirstTab() as ActionCommand).start(app)
        // The favourite is checked on a separately built favourites screen, not on the state of
        // the card's heart.
        val favourites = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShopRun.idle { "Ceremonial Matcha" in texts(favourites.window.decorView) }
        assertTrue(texts(favourites.window.decorView).toString(), "Ceremonial Matcha" in texts(favourites.window.decorView))
    }
}
