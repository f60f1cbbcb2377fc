/*
 * Shows a dialog that explains the notification request and passes the member's answer to a
 * Listener. Callers set the mode and listener before showing it. Both are plain fields, so a
 * dialog the system recreates starts again with REQUEST and no listener.
 */
package com.torlanix.base.postnotification

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** Explains why the app would like to post notifications before the system asks. */
class PostNotificationDialog : DialogFragment() {

    interface Listener {
        fun onAllow()
        fun onDeny()
    }

    private var mode = PostNotificationMode.REQUEST
    private var listener: Listener? = null

    fun setMode(mode: PostNotificationMode) {
        this.mode = mode
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Allow reaches the listener only in REQUEST mode, while deny reaches it in any mode. With no
     * listener set, either button just closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.post_notification_dialog_title)
            .setMessage(R.string.post_notification_dialog_message)
            .setPositiveButton(R.string.post_notification_dialog_allow) { _, _ ->
                if (mode == PostNotificationMode.REQUEST) listener?.onAllow()
            }
            .setNegativeButton(R.string.post_notification_dialog_deny) { _, _ -> listener?.onDeny() }
            .create()
}
