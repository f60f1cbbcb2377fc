package com.torlanix.scan

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.observers.CallbackObserver
import com.torlanix.R
import scan.ScanResult

/**
 * The barcode scanner. The camera is a device this build does not drive, so this stand-in takes
 * the code as typed: a code of letters and digits opens its scan result page, anything else is
 * reported as not recognised.
 */
class BarcodeScannerActivity : AppCompatActivity() {

    val scanResult = MutableLiveData<ScanResult>(ScanResult.Scanning)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val codeField = EditText(this).apply { setHint(R.string.barcode_scanner_enter_code) }
        val scanButton = Button(this).apply {
            setText(R.string.ok)
            setOnClickListener { scanResult.value = read(codeField.text.toString()) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(codeField)
            addView(scanButton)
        })
        scanResult.observe(this, CallbackObserver(this))
    }

    private fun read(text: String): ScanResult {
        val code = text.trim()
        return if (code.isNotEmpty() && code.all { it.isLetterOrDigit() }) ScanResult.Success(code) else ScanResult.Unrecognized
    }
}
