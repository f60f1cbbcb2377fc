/*
 * Shows a popup that cannot be cancelled, with a message that embeds a success count and a fail
 * count read as strings from the fragment arguments, each colored red. onCreateView inflates the
 * binding, onViewCreated fills the message and wires the buttons, and onStart sizes the window.
 * The two button callbacks are plain properties the caller assigns, and neither button dismisses
 * the dialog by itself.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import databinding.BindForgottenMemberCardSuccessPopupBinding
import res.R
import spannable.appendWithSpan
import spannable.placeholderSpannable
import theme.ThemeManager

class BindForgottenMemberCardSuccessPopup : DialogFragment() {

    lateinit var binding: BindForgottenMemberCardSuccessPopupBinding

    var onConfirmAction: (() -> Unit)? = null
    var onCancelAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BindForgottenMemberCardSuccessPopupBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window takes 80% of the screen width (for example 864 px on a 1080 px screen), and
        // its height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.run {
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.drawable.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        val fullText = requireContext().getString(R.string.forget_member_card_bind_forgotten_popup_message)
        // Missing arguments or missing keys fall back to "0", so the message still shows a count.
        val successCountText = arguments?.getString("arg_success_count", "0") ?: "0"
        val failCountText = arguments?.getString("arg_fail_count", "0") ?: "0"

        // Fills the message placeholders with the success and fail counts in red
        binding.message.text = fullText
            .placeholderSpannable(
                buildRedText(successCountText),
                buildRedText(failCountText)
            )

        ThemeManager.getInstance().apply {
            applyTheme(binding.okBtn)
        }

        binding.okBtn.setOnClickListener {
            // With no callback set, the tap does nothing, and because isCancelable is false, back
            // presses and outside taps do not close the dialog either.
            onConfirmAction?.invoke()
        }
        binding.cancelBtn.setOnClickListener {
            onCancelAction?.invoke()
        }
    }

    /**
     * Wraps the text in a red foreground span. requireContext means this may only run while the
     * fragment is attached, as it is during onViewCreated.
     */
    fun buildRedText(text: String): CharSequence {
        val builder = SpannableStringBuilder()
        builder.appendWithSpan(
            text,
            ForegroundColorSpan(requireContext().getColor(R.color.cms_color_regularRed))
        )
        return builder
    }
}
