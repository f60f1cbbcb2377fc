/*
 * Shows a binding entry prompt with two looks chosen by arguments read in onCreate: a coupon flag
 * and a title suffix. With the flag set, onCreateView swaps in the coupon image, builds a title
 * whose suffix is red, shows the hint, and adjusts the button's margins and text. The confirm and
 * close buttons each dismiss and then run their own callback. onDismiss runs onDismissCallback on
 * every dismissal, so a button press reaches both its own callback and that one. Width is set to
 * 80% of the screen in onStart.
 */
package com.torlanix.brivanor.linebind

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.bootstrap.ColorResources
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import m4.DensityUtils
import style.CustomStyleResources
import theme.ThemeManager

class LineBindingEntryDialogFragment : DialogFragment() {

    private lateinit var root: View
    private val titleView: TextView by lazy { root.findViewById(IdRes2.txt_title) }
    private val hintView: TextView by lazy { root.findViewById(IdRes2.txt_hint) }
    val positiveBtn: TextView by lazy { root.findViewById(IdRes2.dialog_positive_btn) }
    private val closeIcon: TextView by lazy { root.findViewById(IdRes2.icon_close) }
    private val giftImage: ImageView by lazy { root.findViewById(IdRes2.image_line_gift) }

    private var hasCoupon: Boolean = false
    private var titleSuffix: String = ""
    /**
     * These are plain fields, not saved in arguments, so after the fragment is recreated they are
     * null until the host sets them again.
     */
    var onDismissCallback: (() -> Unit)? = null
    var onConfirmCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    companion object {
        /**
         * These are converted from dp once, when the companion is initialized, and then reused for
         * every dialog.
         */
        private val marginTopPx = DensityUtils.dp(10.0f)
        private val marginSidePx = DensityUtils.dp(16.0f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key gives false for the flag and an empty suffix.
        hasCoupon = arguments?.getBoolean("com.torlanix.extra.exist.coupon")
            ?: false
        titleSuffix =
            arguments?.getString("com.torlanix.title.suffix.text")
                ?: ""
        setStyle(STYLE_NO_FRAME, CustomStyleResources.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutResources.dialog_line_binding_entry, container, false)
        ThemeManager.getInstance().applySecondaryButtonTheme(positiveBtn)
        positiveBtn.setOnClickListener {
            dismiss()
            onConfirmCallback?.invoke()
        }
        closeIcon.setOnClickListener {
            dismiss()
            onCancelCallback?.invoke()
        }
        // Without a coupon, the title, hint, image and button keep what the layout defines.
        if (hasCoupon) {
            giftImage.setImageResource(DrawableRes2.ic_line_coupon)
            val defaultTitle = requireContext().getString(StringRes2.brivanor_line_binding_entry_popup_title)
            // For a default title of 10 characters and a suffix of 4, fullTitle is 15 long. The
            // span then covers 10 to 15, the space plus the suffix. An empty suffix colours only
            // the trailing space.
            val fullTitle = "$defaultTitle $titleSuffix"
            // Highlight the suffix appended after the default title
            titleView.text = SpannableString(fullTitle).apply {
                setSpan(
                    ForegroundColorSpan(requireContext().getColor(ColorResources.cms_color_regularRed)),
                    defaultTitle.length,
                    fullTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            hintView.visibility = View.VISIBLE
            // Values are in pixels: 16 dp on each side, 10 dp on top, and 0 at the bottom.
            positiveBtn.layoutParams = (positiveBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(marginSidePx, marginTopPx, marginSidePx, 0)
            }
            positiveBtn.text = requireContext().getString(StringRes2.brivanor_line_binding_entry_popup_btn)
        }
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        // On a screen 1080 px wide, this gives 864 px.
        val width = (dm.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
