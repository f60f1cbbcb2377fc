package com.torlanix.brivanor.einvoicecarrier

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.api.ApiServices
import config.NyConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.R
import shopserver.ShopServer

/**
 * J79 e-invoice carrier: the dialog shows the member's carrier from the server (the stand-in), saves
 * a new one and hands it back.
 * NyApp doesn't compile yet, hence the plain Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateEInvoiceCarrierDialogTest {
    private val chosen = mutableListOf<String>()
    private lateinit var dialog: UpdateEInvoiceCarrierDialog

    @Before
    fun openForMember() {
        ShopServer.startForApp()
        NyConfig.appContext = ApplicationProvider.getApplicationContext()
        ApiServices.loginApiService.getThirdpartyMemberRegisterStatus("0912345678", "tea-time-42", 1).blockingFirst()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog = UpdateEInvoiceCarrierDialog()
        dialog.carrierListener = object : UpdateEInvoiceCarrierDialog.CarrierListener {
            override fun onCarrierSelected(carrier: String) {
                chosen += carrier
            }
        }
        dialog.show(activity.supportFragmentManager, "carrier")
        waitFor { dialog.carrierEditText.text.startsWith("/") }
    }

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
        dialog.requireView().findViewById<View>(R.id.dialog_positive_btn).performClick()
    }

    @Test
    fun savesTheNewCarrier() {
        submit("/XYZ7890")
        waitFor { chosen.isNotEmpty() }
        assertEquals(listOf("/XYZ7890"), chosen)
    }
}
