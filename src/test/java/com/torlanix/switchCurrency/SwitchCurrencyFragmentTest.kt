/*
 * Opens the side menu's currency page, clicks a currency radio button that is not checked, and
 * checks that CountryCodeProvider now returns that button's tag. It then opens the page a second
 * time from the same launch activity and checks that the checked button there has the same tag.
 * This shows the choice is kept, not just shown.
 */
package com.torlanix.switchCurrency

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import locale.CountryCodeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sidebarmodel.SidebarNavType
import testsupport.ShopRun

/** J107 currency switch: the side menu's currency page lists the shop's currencies; picking one keeps it for the app and the page shows it when opened again. */
@RunWith(RobolectricTestRunner::class)
class SwitchCurrencyFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun pickingACurrencyKeepsIt() {
        // A blank activity that only serves to record the intents the navigation commands start.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SidebarNavType.SidebarCurrencyNavType.provider()().execute(from)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val group = activity.findViewById<RadioGroup>(R.id.switch_currency_radio_group)
        // Every child of the group is cast to RadioButton, so any other child view makes the test
        // fail here.
        val options = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        // At least two options are needed, so that one of them is unchecked and can be picked.
        assertTrue(options.size > 1)

        val other = options.first { !it.isChecked }
        other.performClick()
        // Each button's tag holds its currency code, which is what the provider is compared
        // against.
        assertEquals(other.tag, CountryCodeProvider(activity).currencyCode)
        // shown again when the page opens anew
        SidebarNavType.SidebarCurrencyNavType.provider()().execute(from)
        // A new activity is built, so the checked state comes from what was stored, not from the
        // old views.
        val again = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val groupAgain = again.findViewById<RadioGroup>(R.id.switch_currency_radio_group)
        // The checked id is turned back into its button so that its tag can be compared.
        assertEquals(other.tag, groupAgain.findViewById<RadioButton>(groupAgain.checkedRadioButtonId).tag)
    }
}
