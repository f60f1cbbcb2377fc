/*
 * Checks the member's favourites list. The test logs in and adds sale page "202" to the favourites
 * through the API. It opens the first trace tab and waits until "Tea Cup Set" shows. Tapping the
 * first row must start the product page. Tapping the card's heart removes the favourite, and the
 * test waits for a toast. The same intent then opens a new list, which must show the empty message
 * and no longer show the sale page.
 */
package com.torlanix.trace

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.navigation2.Navigator
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.base.api.TorlaNixApiClientV2
import config.AppConfig
import navigation.ActionCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/** J40: the favourites tab lists the member's favourite sale pages; tapping one opens its product page, its heart removes it. */
@RunWith(RobolectricTestRunner::class)
class TraceSalePageListFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Collects the text of every TextView, depth first, in child order; a view that is neither a
     * group nor a TextView adds nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun favouritesListTheMembersSalePages() {
        ShopRun.logIn()
        // The favourite is stored on the server before the screen opens, and blockingFirst waits
        // for the answer.
        TorlaNixApiClientV2.webApiService.getTraceSalePageInsertItem(AppConfig.instance.getShopId().toString(), "202").blockingFirst()
        val app = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (Navigator.createTraceListFirstTab() as ActionCommand).start(app)
        // The intent is kept so that the same list can be opened again after the favourite is
        // removed.
        val intent = shadowOf(app).nextStartedActivity
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        ShopRun.idle { "Tea Cup Set" in texts(host.window.decorView) }
        assertTrue(texts(host.window.decorView).toString(), "Tea Cup Set" in texts(host.window.decorView))

        val list = host.findViewById<RecyclerView>(R.id.trace_recyclerview)
        // J43: a favourite's card has its heart
        val heart = testsupport.Screens.find<com.torlanix.productcard.view.component.ProductCardFavButton>(list)
        // Screens.find returns null when no heart is found, so the null check comes before
        // isShown.
        assertTrue(heart != null && heart.isShown)
        // Position 0 must be the sale page that was just added, because it is the only favourite
        // expected.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val product = shadowOf(host).nextStartedActivity
        assertNotNull("tapping a favourite opened nothing", product)
        assertEquals("com.torlanix.product.ProductPageActivity", product.component!!.className)
        heart!!.performClick()
        // A toast appearing is taken as the sign that the removal has been handled, before the
        // list is opened again.
        ShopRun.idle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        // A new host loads the list again, so the check does not depend on the old screen updating
        // itself.
        val again = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        ShopRun.idle { "No favourites yet." in texts(again.window.decorView) }
        assertFalse(texts(again.window.decorView).toString(), "Tea Cup Set" in texts(again.window.decorView))
    }
}
