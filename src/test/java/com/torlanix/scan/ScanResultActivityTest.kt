/*
 * Each test runs the scan helper, which reaches the scanner through the navigation action handler,
 * types a code and presses the scan button. The test then checks what the scanner did next. A
 * readable code starts the result page, whose search button starts the search activity with the
 * code as keyword. An unreadable code shows an alert whose OK keeps the scanner open and starts
 * nothing.
 */
package com.torlanix.scan

import android.widget.Button
import android.widget.EditText
import app.navigation.NavigationActionHandler
import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.search.SearchViewNavContentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.Screens
import testsupport.ShopRun

/** J125: a code the scanner reads opens its scan result page, whose search shows the shop's results for it; OK on an unreadable code scans again. */
@RunWith(RobolectricTestRunner::class)
class ScanResultActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private fun scan(code: String): BarcodeScannerActivity {
        // Screens.started returns the intent the handler starts, and that intent then builds a
        // real scanner activity.
        val intent = Screens.started { NavigationActionHandler(it).navigate(NavigationAction.NavToBarcodeScanner, null) }
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup().get()
        Screens.find<EditText>(scanner.window.decorView)!!.setText(code)
        // The first Button under the decor view submits the typed code.
        Screens.find<Button>(scanner.window.decorView)!!.performClick()
        ShopRun.idle()
        return scanner
    }

    @Test
    fun scannedCodeOpensItsResultPage() {
        val scanner = scan("4710088")

        val result = Screens.next(scanner)
        assertEquals(ScanResultActivity::class.java, result.javaClass)
        assertTrue(Screens.texts(result).contains(result.getString(R.string.scan_result_code, "4710088")))
        Screens.tap(result, result.getString(R.string.scan_result_search))
        val search = shadowOf(result).nextStartedActivity
        // Comparing class and keyword as one pair reports both values when either one differs.
        assertEquals(SearchViewNavContentsActivity::class.java.name to "4710088",
            search.component!!.className to search.getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD"))
    }

    @Test
    fun okOnAnUnreadableCodeScansAgain() {
        val scanner = scan("47-10?")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShopRun.idle()
        // OK must dismiss the alert and leave the scanner unfinished, with no activity started, so
        // the scanner stays ready to read again.
        assertTrue(!dialog.isShowing && !scanner.isFinishing)
        assertNull(shadowOf(scanner).nextStartedActivity)
    }
}
