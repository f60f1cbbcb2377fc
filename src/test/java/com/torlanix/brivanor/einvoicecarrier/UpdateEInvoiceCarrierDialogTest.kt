/*
 * Shows UpdateEInvoiceCarrierDialog on a bare FragmentActivity for a logged-in member and records
 * each carrier its listener reports. Setup waits until the member's carrier has filled the field,
 * so each test starts from a loaded dialog. The test then types a new carrier, presses the
 * positive button and waits for the listener.
 */
package com.torlanix.brivanor.einvoicecarrier

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.R
import testsupport.ShopRun

/**
 * J79 e-invoice carrier: the dialog shows the member's carrier from the server (the stand-in), saves
 * a new one and hands it back.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateEInvoiceCarrierDialogTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Carriers reported to onCarrierSelected, in order; JUnit creates a new instance for each
     * test, so each test starts with an empty list.
     */
    private val chosen = mutableListOf<String>()
    private lateinit var dialog: UpdateEInvoiceCarrierDialog

    @Before
    fun openForMember() {
        ShopRun.logIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog = UpdateEInvoiceCarrierDialog()
        dialog.carrierListener = object : UpdateEInvoiceCarrierDialog.CarrierListener {
            override fun onCarrierSelected(carrier: String) {
                chosen += carrier
            }
        }
        dialog.show(activity.supportFragmentManager, "carrier")
        // The field starting with "/" is how setup tells that the loaded carrier is in place
        // rather than an empty field.
        waitFor { dialog.carrierEditText.text.startsWith("/") }
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms after each miss; background
     * work gets about 200 × 25 = 5000 ms before the test fails with "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    private fun submit(code: String) {
        dialog.carrierEditText.setText(code)
        // The positive button is found by id in the dialog's own view, so requireView throws if
        // the dialog has no view yet.
        dialog.requireView().findViewById<View>(R.id.dialog_positive_btn).performClick()
    }

    @Test
    fun savesTheNewCarrier() {
        submit("/XYZ7890")
        waitFor { chosen.isNotEmpty() }
        // Exactly one carrier, the typed one, must have been reported.
        assertEquals(listOf("/XYZ7890"), chosen)
    }
}
