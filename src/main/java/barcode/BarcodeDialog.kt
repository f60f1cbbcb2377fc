package barcode

import android.app.AlertDialog
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.torlanix.R
import com.torlanix.brivanor.einvoicecarrier.UpdateEInvoiceCarrierDialog
import config.AppConfig
import prefs.PreferenceHelper
import prefs.PreferenceType

/**
 * Shows a member's code as a barcode to scan at the till: the member card code, or the e-invoice
 * carrier; or opens the carrier setting when there is none yet.
 */
class BarcodeDialog {

    /** Whether a tap outside or back closes the dialog. */
    var isCancelable = true

    /** A card's own code to show instead of the member's (the card manager's barcode icon). */
    var barcodeText: String? = null

    /**
     * The member card's barcode (the default card's code when the shop has default cards), in the
     * type the member's data gives (CODE_128 when unknown).
     */
    fun show(activity: FragmentActivity?) {
        activity ?: return
        val preferences = memberPreferences(activity)
        val defaultCard = if (AppConfig.isDefaultCardEnabled()) {
            preferences.getString("com.login.member.default.card.code", "").orEmpty()
        } else {
            ""
        }
        val code = barcodeText ?: defaultCard.ifEmpty { preferences.getString("com.login.member.barcode", "").orEmpty() }
        val type = preferences.getString("com.login.member.barcodetype", "").orEmpty()
        val format = BarcodeFormat.values().firstOrNull { it.name == type.uppercase() } ?: BarcodeFormat.CODE_128
        showCode(activity, activity.getString(R.string.barcode_dialog_member_title), code, format)
    }

    /** The e-invoice carrier ("/ABC+123") as a CODE_39 barcode. */
    fun showCarrierBarcode(activity: FragmentActivity?) {
        activity ?: return
        val carrier = memberPreferences(activity).getString("com.login.member.einvoicecarrier", "").orEmpty()
        showCode(activity, activity.getString(R.string.barcode_dialog_carrier_title), carrier, BarcodeFormat.CODE_39)
    }

    /** Asks for the e-invoice carrier; [listener] hears the code that was set. */
    fun showCarrierSetting(activity: FragmentActivity?, listener: UpdateEInvoiceCarrierDialog.CarrierListener?) {
        activity ?: return
        UpdateEInvoiceCarrierDialog().apply { carrierListener = listener }
            .show(activity.supportFragmentManager, "com.torlanix.dialogs.carrier")
    }

    private fun memberPreferences(activity: FragmentActivity): SharedPreferences =
        PreferenceHelper.getPreferences(activity, PreferenceType.BrivaNor, false)

    private fun showCode(activity: FragmentActivity, title: String, code: String, format: BarcodeFormat) {
        val builder = AlertDialog.Builder(activity).setTitle(title).setPositiveButton(R.string.ok, null)
        val density = activity.resources.displayMetrics.density
        val width = (activity.resources.displayMetrics.widthPixels * 0.8f).toInt()
        val height = if (format == BarcodeFormat.QR_CODE) width else (100 * density).toInt()
        val bitmap = if (code.isEmpty()) null else encode(code, format, width, height)
        if (bitmap == null) {
            builder.setMessage(activity.getString(R.string.alertdialog_message_login_and_fill_data))
        } else {
            val padding = (16 * density).toInt()
            val content = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(padding, padding, padding, padding)
                addView(ImageView(activity).apply { setImageBitmap(bitmap) })
                addView(TextView(activity).apply {
                    text = code
                    gravity = Gravity.CENTER
                    setPadding(0, padding / 2, 0, 0)
                })
            }
            builder.setView(content)
        }
        builder.setCancelable(isCancelable).show()
    }

    private fun encode(code: String, format: BarcodeFormat, width: Int, height: Int): Bitmap? = try {
        val matrix = MultiFormatWriter().encode(code, format, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    } catch (e: WriterException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}
