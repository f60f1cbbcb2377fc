/*
 * Shares a store link built from the app's package name in one of two ways: as plain text through
 * the system chooser, or as a QR code bitmap shown in an alert dialog with an OK button.
 */
package com.torlanix.navigationpage.multilayer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.torlanix.R
import config.AppConfig

/** The side menu's "share the app" rows: the app's store link by a share sheet, or as a QR code. */
object ShareAppDialog {
    /**
     * The requested QR width and height in pixels; the bitmap takes the size of the encoded
     * matrix.
     */
    private const val QR_SIZE = 600

    fun storeLink(): String = "https://play.google.com/store/apps/details?id=" + AppConfig.INSTANCE.getAppPackageName()

    fun share(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_message, storeLink()))
        // createChooser makes the user pick the receiving app each time, with the sidebar share
        // title as the prompt.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app_sidebar_title)))
    }

    fun showQrCode(activity: Activity) {
        val image = ImageView(activity)
        image.setImageBitmap(qrCode(storeLink()))
        AlertDialog.Builder(activity)
            .setTitle(R.string.sidebar_badges_qrcode)
            .setView(image)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun qrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        // RGB_565 keeps no alpha, which is enough for pure black and white, at 2 bytes a pixel.
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                // Set modules become black and the rest white, with one setPixel call per pixel.
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
