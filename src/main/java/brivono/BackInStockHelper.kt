package brivono

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.bootstrap.IdManager
import com.torlanix.brivono.dialog.BrivoNoDialogFragment
import com.torlanix.graphql.api.backinstock.AddBackInStockMutation
import com.torlanix.graphql.api.backinstock.RemoveBackInStockMutation
import config.AppConfig
import crash.CrashReporter
import graphql.toQueryExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.R

/**
 * Asks for, or stops, the member's back-in-stock notice of one SKU of a sale page. [context] is
 * the screen that asks; the request lives as long as it does. With [dialogTitle] or
 * [dialogMessage] set, stopping a notice asks first. [checkEmail] asks for a notice by e-mail instead.
 */
class BackInStockHelper(val context: Context) {

    var dialogTitle: String? = null

    var dialogMessage: String? = null

    /** Told when a notice by e-mail was kept. */
    var listener: Listener? = null

    /** Category and action of the analytics event sent when a notice by e-mail was kept. */
    var trackingCategory: String? = null

    var trackingAction: String? = null

    val service = BackInStockService()

    val idManager = IdManager()

    /** The member's notice settings, loaded by [checkEmail]. */
    var notifySettings: NotifySettings? = null

    private var onEmailSubscribed: (() -> Unit)? = null

    interface Listener {
        fun onFinish()
    }

    /**
     * Asks for a notice by e-mail of item [itemId] ([itemName]): with no e-mail in the member's
     * settings the user is asked for one first. [onDone] runs once the server keeps the notice.
     */
    fun checkEmail(itemId: String, itemName: String, onDone: () -> Unit) {
        onEmailSubscribed = onDone
        (context as LifecycleOwner).lifecycleScope.launch {
            checkEmailCoroutine(true, this@BackInStockHelper, itemId, itemName)
        }
    }

    fun showEmailInputDialog(itemId: String, itemName: String) {
        val dialog = BrivoNoDialogFragment()
        dialog.callback = InputDialogCallback(dialog, dialog, this, itemId, itemName)
        dialog.show((context as FragmentActivity).supportFragmentManager, "brivono.email")
    }

    /** Sends the notice by e-mail to [email] (empty when the settings hold none). */
    fun subscribeBackInStock(itemId: String, itemName: String, email: String?) {
        (context as LifecycleOwner).lifecycleScope.launch {
            subscribeCoroutine(true, this@BackInStockHelper, itemId, itemName, email.orEmpty())
        }
    }

    fun buildNotificationInput(email: String): NotificationInput = NotificationInput(email)

    fun onSubscribeSuccess() {
        onEmailSubscribed?.invoke()
        onEmailSubscribed = null
    }

    /** Asks for a notice of SKU [skuId] of sale page [salePageId]; [onDone] runs once the server agrees. */
    fun subscribe(salePageId: String, skuId: String, onDone: () -> Unit) {
        send(context.getString(R.string.subscribe_back_in_stock_alert), onDone) {
            AddBackInStockMutation(AppConfig.instance.getShopId(), salePageId.toInt(), skuId.toIntOrNull() ?: 0)
                .toQueryExecutor().execute().data?.addBackInStock?.isSuccess == true
        }
    }

    /** Stops the notice of SKU [skuId] of sale page [salePageId]; [onDone] runs once the server agrees. */
    fun unsubscribe(salePageId: String, skuId: String, onDone: () -> Unit) {
        val remove = {
            send(null, onDone) {
                RemoveBackInStockMutation(AppConfig.instance.getShopId(), salePageId.toInt(), skuId.toIntOrNull() ?: 0)
                    .toQueryExecutor().execute().data?.removeBackInStock?.isSuccess == true
            }
        }
        if (dialogTitle == null && dialogMessage == null) {
            remove()
        } else {
            AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setPositiveButton(android.R.string.ok) { _, _ -> remove() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /** Runs [request] off the main thread; success shows [successText] (when given) and runs [onDone]. */
    private fun send(successText: String?, onDone: () -> Unit, request: suspend () -> Boolean) {
        (context as LifecycleOwner).lifecycleScope.launch {
            val ok = try {
                withContext(Dispatchers.IO) { request() }
            } catch (e: Exception) {
                CrashReporter.report(e)
                false
            }
            if (ok) {
                successText?.let { Toast.makeText(context.applicationContext, it, Toast.LENGTH_SHORT).show() }
                onDone()
            } else {
                Toast.makeText(context.applicationContext, context.getString(R.string.retry_message), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
