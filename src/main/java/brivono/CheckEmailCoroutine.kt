package brivono

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import crash.CrashReporter
import kotlinx.coroutines.launch

/**
 * Coroutine body of BackInStockHelper.checkEmail: loads the notify settings and either checks the
 * subscription limit (an e-mail is set) or asks the user for an e-mail.
 */
suspend fun BackInStockHelper.checkEmailCoroutine(
    reportErrors: Boolean,
    helper: BackInStockHelper,
    itemId: String,
    itemName: String
) {
    try {
        helper.notifySettings = helper.service.getNotifySettings(helper.idManager.guid)
        val email = helper.notifySettings?.emailNotification?.email
        // A null settings object, a null e-mail and an empty string all lead to the input dialog.
        if ((email?.length ?: 0) > 0) {
            (helper.context as? AppCompatActivity)?.lifecycleScope?.launch {
                // This is launched only when the context is an AppCompatActivity, and false means
                // its failures are never reported.
                helper.checkOverLimitCoroutine(false, helper, itemId, itemName)
            }
        } else {
            helper.showEmailInputDialog(itemId, itemName)
        }
    } catch (error: Throwable) {
        if (reportErrors) {
            CrashReporter.report(error)
        }
    }
}
