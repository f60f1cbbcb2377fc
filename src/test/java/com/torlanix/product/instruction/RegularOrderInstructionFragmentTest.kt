/*
 * Loads sale page 501, waits until Learn more is shown, and checks that the recurring-order
 * question appears with it. After draining earlier intents it taps Learn more and takes the
 * started screen. It then waits for the instructions to render and checks the heading and the
 * frequency text.
 */
package com.torlanix.product.instruction

import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J57: a product ordered regularly through GameBall says so on its page, and Learn more opens the regular-order instructions. */
@RunWith(RobolectricTestRunner::class)
class RegularOrderInstructionFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun learnMoreOpensTheInstructions() {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(501))).setup().get()
        // Polls on the link's text, which is checked only after the sale page's content has had
        // time to render.
        ShopRun.idle { "Learn more" in Screens.texts(page) }
        assertTrue(Screens.texts(page).toString(), "What is a recurring order?" in Screens.texts(page))
        while (shadowOf(page).nextStartedActivity != null) Unit

        Screens.tap(page, "Learn more")
        ShopRun.idle { shadowOf(page).peekNextStartedActivity() != null }
        // The started screen's texts are read only after waiting, since the instruction text is
        // checked as arriving after the screen opens.
        val next = Screens.next(page)
        ShopRun.idle { Screens.texts(next).any { it.startsWith("Choose how often") } }
        val shown = Screens.texts(next)
        // startsWith is used for the frequency text, so only its opening words have to match.
        assertTrue(shown.toString(), "About recurring orders" in shown && shown.any { it.startsWith("Choose how often") })
    }
}
