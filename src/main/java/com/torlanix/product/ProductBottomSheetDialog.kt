/*
 * Bottom-sheet styled dialog that, once attached to a window, becomes cancelable by the back key
 * or an outside touch and resizes its window according to sheetHeightMode. FixHeight spans the
 * full width at three quarters of the display height, offset down by the remaining quarter.
 * WrapHeight spans the full width, wraps its content, sits at the bottom through gravity and uses
 * its own window animation.
 */
package com.torlanix.product

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.Gravity
import android.view.WindowManager
import app.bootstrap.AppContext
import app.bootstrap.StyleResources

open class ProductBottomSheetDialog(context: Context) : Dialog(context, bottomSheetStyle) {

    enum class SheetHeightMode {
        FixHeight,
        WrapHeight
    }

    /**
     * Read only in onAttachedToWindow, so it must be set before the dialog is shown.
     */
    var sheetHeightMode: SheetHeightMode = SheetHeightMode.FixHeight

    override fun onAttachedToWindow() {
        this.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val window = dialog.window

            if (window != null) {

                val params = WindowManager.LayoutParams()

                when (sheetHeightMode) {
                    ProductBottomSheetDialog.SheetHeightMode.FixHeight -> {
                        val wm: WindowManager = AppContext.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val display: Display = wm.defaultDisplay
                        val size = Point()
                        display.getSize(size)
                        val currentDeviceHeight = size.y

                        // Example: a 2000 px tall display gives a 1500 px sheet with a y offset of
                        // 500.
                        val dialogHeight = (currentDeviceHeight * 0.75).toInt()
                        // Starting from the window's current attributes keeps every field that is
                        // not set below.
                        params.copyFrom(window.attributes)
                        params.width = WindowManager.LayoutParams.MATCH_PARENT
                        params.height = dialogHeight
                        params.x = 0
                        params.y = currentDeviceHeight - dialogHeight
                        window.attributes = params
                    }
                    ProductBottomSheetDialog.SheetHeightMode.WrapHeight -> {
                        params.copyFrom(window.attributes)
                        params.width = WindowManager.LayoutParams.MATCH_PARENT
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT
                        params.x = 0
                        params.y = 0
                        params.gravity = Gravity.BOTTOM
                        params.windowAnimations = StyleResources.NormalSkuDialogAnimation
                        window.attributes = params
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val bottomSheetStyle: Int = StyleResources.TorlaNixBottomSheetDialogStyle
    }
}
