/*
 * Shows a popup that cannot be cancelled, with a title and message from the arguments, an OK
 * button and an optional cancel button. onCreateView inflates the binding, onViewCreated fills the
 * text and wires the buttons, and onStart sizes the window to 80% of the screen width.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import databinding.MemberCardOperationSuccessDialogBinding
import res.R
import theme.ThemeManager

class MemberCardOperationSuccessPopup : DialogFragment() {

    lateinit var binding: MemberCardOperationSuccessDialogBinding

    var onDismissAction: (() -> Unit)? = null
    var onConfirmAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MemberCardOperationSuccessDialogBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.run {
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.drawable.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        binding.title.text = arguments?.getString("arg_title", "") ?: ""
        binding.message.text = arguments?.getString("arg_message", "") ?: ""
        // The cancel label changes only when this key is present; otherwise the layout's own text
        // stays.
        arguments?.getString("negative_btn_text")?.let { binding.cancelBtn.text = it }

        ThemeManager.getInstance().apply {
            applyTheme(binding.okBtn)
        }

        binding.okBtn.setOnClickListener {
            // Without a confirm callback, the OK button just closes the dialog.
            if (onConfirmAction != null) onConfirmAction?.invoke()
            else dismiss()
        }

        // The callback is read once here, so onDismissAction must be set before the view is
        // created. Setting it later neither shows the cancel button nor changes what its click
        // does.
        val dismissAction = onDismissAction
        if (dismissAction != null) {
            binding.cancelBtn.isVisible = true
            binding.cancelBtn.setOnClickListener {
                dismissAction.invoke()
            }
        } else {
            binding.cancelBtn.isVisible = false
        }
    }
}
