package app.shopinfo.customerservice.holder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.navigation2.Navigator
import app.resources.ErrorStringRes

/**
 * Opens a customer service contact by its kind: 0 WhatsApp and 3 LINE links in their apps (or the
 * browser), 1 an e-mail address in a mail app, 2 a web page in the app, 4 a phone number in the
 * dialer.
 */
class ContactClickListener(
    private val holder: CustomerServiceViewHolder,
    private val value: String,
    private val kind: Int,
) : View.OnClickListener {

    constructor(value: String, holder: CustomerServiceViewHolder, kind: Int) : this(holder, value, kind)

    override fun onClick(view: View) {
        val context = holder.context
        if (kind == 2) {
            Navigator.openWebViewWithControls(context, value, false)
            return
        }
        val intent = when (kind) {
            1 -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value"))
            4 -> Intent(Intent.ACTION_DIAL, Uri.parse(if (value.startsWith("tel:")) value else "tel:$value"))
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(value))
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val message = if (kind == 4) ErrorStringRes.no_dialing_function_message else app.bootstrap.StringRes2.err_dialog_msg
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
