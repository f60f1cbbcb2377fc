/*
 * Shows a general two-button popup whose title, message and button labels come from the fragment
 * arguments, and whose button callbacks are set as properties or through setActions. onCreateView
 * inflates the binding, onViewCreated decides what is visible and wires the clicks, and onStart
 * sizes the window to 80% of the screen width. Back presses and outside taps do not cancel it, so
 * it stays open until code dismisses it.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import databinding.MemberZoneNormalCustomPopupBinding
import res.R
import theme.ThemeManager

class NormalCustomPopup : DialogFragment() {

    lateinit var binding: MemberZoneNormalCustomPopupBinding

    var onNegativeAction: (() -> Unit)? = null
    var onPositiveAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MemberZoneNormalCustomPopupBinding.inflate(inflater, container, false)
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

        val title = arguments?.getString("arg_title", "") ?: ""
        // An empty or missing title hides the title view instead of leaving a blank row; the
        // message below follows the same rule.
        if (title.isEmpty()) {
            binding.title.isVisible = false
        } else {
            binding.title.isVisible = true
            binding.title.text = title
        }

        val message = arguments?.getString("arg_message", "") ?: ""
        if (message.isEmpty()) {
            binding.message.isVisible = false
        } else {
            binding.message.isVisible = true
            binding.message.text = message
        }

        val negativeBtnText = arguments?.getString("negative_btn_text", "") ?: ""
        // Empty or missing labels keep the text set in the layout.
        if (negativeBtnText.isNotEmpty()) {
            binding.negativeBtn.text = negativeBtnText
        }

        val positiveBtnText = arguments?.getString("positive_btn_text", "") ?: ""
        if (positiveBtnText.isNotEmpty()) {
            binding.positiveBtn.text = positiveBtnText
        }

        ThemeManager.getInstance().apply {
            applyButtonTheme(binding.negativeBtn)
            applyTheme(binding.positiveBtn)
        }

        // Each button is shown only if its callback was set before this point. The value is
        // captured now, so later assignments have no effect on this view.
        val negativeAction = onNegativeAction
        if (null != negativeAction) {
            binding.negativeBtn.isVisible = true
            binding.negativeBtn.setOnClickListener { negativeAction.invoke() }
        } else {
            binding.negativeBtn.isVisible = false
        }

        val positiveAction = onPositiveAction
        if (null != positiveAction) {
            binding.positiveBtn.isVisible = true
            binding.positiveBtn.setOnClickListener { positiveAction.invoke() }
        } else {
            binding.positiveBtn.isVisible = false
        }
    }

    /**
     * Replaces both callbacks. Calling it with one argument clears any positive action, which
     * leaves only the negative button visible. It must run before the view is created to take
     * effect.
     */
    fun setActions(onNegativeAction: (() -> Unit)?, onPositiveAction: (() -> Unit)? = null) {
        this.onNegativeAction = onNegativeAction
        this.onPositiveAction = onPositiveAction
    }
}
