/*
 * Sends a subscription built from idManager's member code and guid, the item, and a notification
 * input made from the e-mail. Only a "success" reply counts as success; any other reply shows a
 * retry toast. A thrown error ends the call with no message to the user.
 */
package brivono

import analytics.AnalyticsTracker
import android.widget.Toast
import crash.CrashReporter
import app.bootstrap.StringRes2

/**
 * Coroutine body of BackInStockHelper.subscribeBackInStock: sends the subscription and reports the
 * result to the user.
 */
suspend fun BackInStockHelper.subscribeCoroutine(
    reportErrors: Boolean,
    helper: BackInStockHelper,
    itemId: String,
    itemName: String,
    email: String
) {
    try {
        val memberCode = helper.idManager.memberCode
        val guid = helper.idManager.guid
        val backInStockInputService2 = helper.buildNotificationInput(email)
        val result = helper.service.subscribeBackInStock(
            memberCode,
            itemId,
            itemName,
            guid,
            backInStockInputService2
        )
        // The comparison ignores case, so "SUCCESS" or "Success" also count as success.
        if (result.equals("success", ignoreCase = true)) {
            // On success, the listener callback, the analytics event, the confirmation toast and
            // onSubscribeSuccess run in this order.
            helper.listener?.onFinish()
            AnalyticsTracker.getInstance().trackEvent(
                helper.context.getString(StringRes2.fa_back_in_stock_alert),
                itemId,
                helper.context.getString(StringRes2.fa_back_in_stock_alert_button_default_wording),
                helper.trackingCategory,
                helper.trackingAction,
                null
            )
            Toast.makeText(
                helper.context.applicationContext,
                helper.context.getString(StringRes2.subscribe_back_in_stock_alert),
                Toast.LENGTH_SHORT
            ).show()
            helper.onSubscribeSuccess()
        } else {
            // A reply that is not "success" leaves the subscription state untouched and only
            // prompts a retry.
            Toast.makeText(
                helper.context.applicationContext,
                helper.context.getString(StringRes2.retry_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    } catch (error: Throwable) {
        // Errors are reported only when reportErrors is true; otherwise the failure is silent.
        if (reportErrors) {
            CrashReporter.report(error)
        }
    }
}
