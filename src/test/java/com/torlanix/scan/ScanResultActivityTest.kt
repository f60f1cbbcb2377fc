package com.torlanix.scan

import android.widget.Button
import android.widget.EditText
import app.navigation.NavigationActionHandler
import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Screens
import testsupport.ShopRun

/** J125: a code the scanner reads opens its scan result page, which can search the shop for it. */
@RunWith(RobolectricTestRunner::class)
class ScanResultActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun scannedCodeOpensItsResultPage() {
        val intent = Screens.started { NavigationActionHandler(it).navigate(NavigationAction.NavToBarcodeScanner, null) }
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup().get()
        Screens.find<EditText>(scanner.window.decorView)!!.setText("4710088")
        Screens.find<Button>(scanner.window.decorView)!!.performClick()
        ShopRun.idle()

        val result = Screens.next(scanner)
        assertEquals(ScanResultActivity::class.java, result.javaClass)
        assertTrue(Screens.texts(result).contains(result.getString(R.string.scan_result_code, "4710088")))
    }
}
