/*
 * Non-cancelable dialog telling the user the verify code has expired, with a resend button and a
 * cancel button. Both buttons dismiss the dialog, and resend also runs the optional callback set
 * by the caller.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.R
import databinding.VerifyCodeExpiredPopupBinding
import theme.ThemeManager

class VerifyCodeExpiredPopup : DialogFragment() {
    /**
     * Set by the caller before the user taps resend; when it is null, resend only dismisses the
     * dialog.
     */
    var callback: (() -> Unit)? = null

    private lateinit var binding: VerifyCodeExpiredPopupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return VerifyCodeExpiredPopupBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onStart() {
        super.onStart()
        // The width is 80% of the screen, e.g. 1080 px becomes 864 px, and it is applied in
        // onStart, once the dialog window exists.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.apply {
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.drawable.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close the dialog, so only the two buttons can.
        this.isCancelable = false
        ThemeManager.getInstance().applyHighlightButtonTheme(binding.resendVerifyCodeBtn)
        ThemeManager.getInstance().applyButtonTheme(binding.cancelBtn)
        binding.resendVerifyCodeBtn.setOnClickListener {
            dismiss()
            callback?.invoke()
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
    }
}
