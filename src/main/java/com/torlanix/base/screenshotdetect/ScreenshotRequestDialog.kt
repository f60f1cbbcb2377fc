package com.torlanix.base.screenshotdetect

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import activityhost.ActivityHolder
import com.torlanix.R

/**
 * Tells the member that screenshots of member data are detected while the shop protects it; the
 * screen that asked is kept as the listener until the dialog closes.
 */
class ScreenshotRequestDialog : DialogFragment() {

    private var listener: ActivityHolder? = null

    fun setListener(listener: ActivityHolder) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.screenshot_request_dialog_title)
            .setMessage(R.string.screenshot_request_dialog_message)
            .setPositiveButton(R.string.screenshot_request_dialog_ok, null)
            .create()
}
