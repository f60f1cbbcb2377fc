package com.torlanix.main

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.torlanix.R

/**
 * The offline page's body. Its layout holds the image and the two texts; the view adds a progress
 * bar (hidden until a reconnect starts), the reconnect button and the member-barcode button.
 */
class WelcomeOfflineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    lateinit var progressBar: ProgressBar
    private lateinit var reconnectButton: Button
    private lateinit var barcodeButton: Button

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        reconnectButton = Button(context).apply { setText(R.string.action_reload) }
        barcodeButton = Button(context).apply { setText(R.string.sidebar_item_member_barcode) }
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(reconnectButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(barcodeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** The progress bar shows until the next load answers. */
    fun setOnClickReconnectListener(listener: () -> Unit) {
        reconnectButton.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            listener()
        }
    }

    fun setOnClickMemberBarCodeListener(listener: () -> Unit) {
        barcodeButton.setOnClickListener { listener() }
    }
}
