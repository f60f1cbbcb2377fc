package com.torlanix.productbrand.list

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.navigation.NavigationActionHandler
import com.torlanix.data.model.customui.NavigationAction
import config.NyConfig
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeTexts
import testsupport.Screens
import testsupport.ShopRun

/** J36: a link to the shop's brand overview page ("/v2/Brand", as the app shares it) opens the brand list with the shop's brands. */
@RunWith(RobolectricTestRunner::class)
class BrandListFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun composeTexts(): List<String> = ComposeTexts.of(compose)

    @Test
    fun brandLinkShowsTheBrandList() {
        // A custom link of the side menu or a CMS block to the shop's brand overview page
        val link = "${NyConfig.getServerScheme()}://${NyConfig.getWebServerHostName()}/v2/Brand?shopId=${NyConfig.getShopId()}"
        val next = Screens.started { NavigationActionHandler(it).navigate(NavigationAction.NavToCustomUrl, link) }
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
        ShopRun.idle { "Torlanix Tea House" in composeTexts() }
        assertTrue(composeTexts().toString(), "Torlanix Tea House" in composeTexts())
    }
}
