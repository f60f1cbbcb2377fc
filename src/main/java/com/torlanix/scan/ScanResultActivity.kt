/*
 * Reads the scanned code from the intent extras and shows it in a formatted text line. A button
 * opens the shop's search results with that code as the keyword.
 */
package com.torlanix.scan

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import com.torlanix.base.router.args.ScanResultActivityArgs
import app.navigation2.Navigator

/** The scan result page: the scanned code, and a search of the shop for it. */
class ScanResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.scan_result_title)
        // Missing extras are read from an empty Bundle rather than failing here.
        val code = ScanResultActivityArgs.fromBundle(intent.extras ?: Bundle()).code
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = getString(R.string.scan_result_code, code) })
            addView(Button(context).apply {
                setText(R.string.scan_result_search)
                // Each tap passes the code as the keyword, an empty string as the third argument
                // and the search-type label string as the fourth.
                setOnClickListener { Navigator.openSearchResults(context, code, "", getString(R.string.fa_search_type_search)) }
            })
        })
    }
}
