/*
 * Opens the product page for sale page 402, a product you unlock by sharing, and checks that the
 * share-to-buy label replaces "Buy now". The test taps the label and waits for the question dialog
 * fragment, whose title must be "Unlock by sharing". Agreeing must start a chooser, and the intent
 * inside it must carry text that begins with the product name and contains 402.
 */
package com.torlanix.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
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

/** J53: a share-to-buy product offers sharing in place of buying; once the member agrees, the share sheet carries the product's link. */
@RunWith(RobolectricTestRunner::class)
class ShareToBuyClickListenerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun sharingToBuyOpensTheShareSheet() {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Screens.intentOf(AppRouter.toSalePage(402))).setup().get()
        ShopRun.idle { "Share on Facebook to buy" in Screens.texts(page) }
        assertTrue(Screens.texts(page).toString(), "Share on Facebook to buy" in Screens.texts(page) && "Buy now" !in Screens.texts(page))
        // Drains intents recorded while the page opened, so the chooser is the next one.
        while (shadowOf(page).nextStartedActivity != null) Unit

        Screens.tap(page, "Share on Facebook to buy")
        // Looked up again on each call; as? gives null while no such fragment exists.
        val question = { page.supportFragmentManager.findFragmentByTag("com.torlanix.dialog.questionDialog") as? DialogFragment }
        // Waits until the dialog is actually showing, not just until the fragment has been added.
        ShopRun.idle { question()?.dialog?.isShowing == true }
        // The cast fails the test if the fragment's dialog is not a framework AlertDialog.
        val dialog = question()!!.dialog as AlertDialog
        assertEquals("Unlock by sharing", shadowOf(dialog).title)
        // The positive button is the member agreeing to share.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShopRun.idle { shadowOf(page).peekNextStartedActivity() != null }
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share text sits in the intent that the chooser wraps, and orEmpty turns a missing
        // text into a plain assertion failure.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(text, text.startsWith("Breakfast Black Tea") && text.contains("402"))
    }
}
