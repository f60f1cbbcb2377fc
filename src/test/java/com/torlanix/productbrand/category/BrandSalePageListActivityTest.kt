/*
 * Routes through the route facade to the sale page for brand 1 and builds the brand activity from
 * the resulting intent. It waits until the page's text, from both views and Compose nodes,
 * includes a product. It then checks two of the brand's products and that a product card's
 * favourite button is present.
 */
package com.torlanix.productbrand.category

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.productcard.view.component.ProductCardFavButton
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import routing.RouteFacade
import testsupport.ComposeTexts
import testsupport.Screens
import testsupport.ShopRun

/** J37: the brand route (as a product's brand tag opens it) shows the brand page with the brand's products. */
@RunWith(RobolectricTestRunner::class)
class BrandSalePageListActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * An empty compose rule queries Compose content that the activity sets itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Joins view texts with Compose texts, so a name is found whichever of the two renders it.
     */
    private fun texts(page: BrandSalePageListActivity): List<String> = Screens.texts(page) + ComposeTexts.of(compose)

    @Test
    fun brandPageListsTheBrandsProducts() {
        val intent = Screens.intentOf(RouteFacade.route(AppRouter.brandSalePage, BrandSalePageArg("1", null, null)))
        val page = Robolectric.buildActivity(BrandSalePageListActivity::class.java, intent).setup().get()
        // Polls until Ceremonial Matcha appears, then checks that both product names are shown.
        ShopRun.idle { "Ceremonial Matcha" in texts(page) }
        assertTrue(texts(page).toString(), "Jasmine Green Tea" in texts(page) && "Ceremonial Matcha" in texts(page))
        // J43: the brand's products show the product card, with its heart
        assertTrue(Screens.find<ProductCardFavButton>(page.window.decorView) != null)
    }
}
