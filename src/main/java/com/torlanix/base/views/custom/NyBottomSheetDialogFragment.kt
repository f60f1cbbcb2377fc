package com.torlanix.base.views.custom

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that hosts the view of [onCreateContentView], opened fully expanded. Back goes
 * to [handleBackPressed] first; a callback set with [setOnDismissCallback] runs when it closes.
 */
abstract class NyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var onDismissCallback: (() -> Unit)? = null

    /** The sheet's dialog while it is shown. */
    val bottomSheetDialog: SheetDialog?
        get() = dialog as? SheetDialog

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    /** Returns true when the back press was handled here. */
    open fun handleBackPressed(): Boolean = false

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheet = SheetDialog(requireContext(), theme)
        sheet.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!handleBackPressed()) {
                    isEnabled = false
                    sheet.onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
        sheet.setOnShowListener {
            sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            sheet.behavior.skipCollapsed = true
        }
        return sheet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container, savedInstanceState)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    class SheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

        /** Draws [resId] behind the sheet in place of the default background. */
        fun setContainerBackground(@DrawableRes resId: Int) {
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.background =
                ContextCompat.getDrawable(context, resId)
        }
    }
}
