/*
 * Uses the subscription count fetched by member code to choose a path. At the limit, the dialog's
 * action goes to BackInStockHelperListener with code 1. Below it, the subscribe path reuses the
 * e-mail cached in helper.notifySettings.
 */
package brivono

import crash.CrashReporter
import dialog.DialogHelper
import app.bootstrap.StringRes2

/**
 * Coroutine body of BackInStockHelper.checkIsOverLimit: offers the management page when the member
 * already has 100 or more subscriptions, otherwise subscribes with the stored e-mail.
 */
suspend fun BackInStockHelper.checkOverLimitCoroutine(
    reportErrors: Boolean,
    helper: BackInStockHelper,
    itemId: String,
    itemName: String
) {
    try {
        val size = helper.service.getSubscribeCount(helper.idManager.memberCode)
        // The limit is inclusive: a count of 100 shows the dialog, while 99 subscribes.
        if (size >= 100) {
            val context = helper.context
            DialogHelper.createMessageDialog(
                context,
                context.resources.getString(StringRes2.over_limit_and_goto_management),
                true,
                helper.context.resources.getString(StringRes2.goto_management),
                BackInStockHelperListener(helper, 1)
            ).show()
        } else {
            // This relies on notifySettings having been loaded earlier, as checkEmailCoroutine
            // does. Otherwise the e-mail here can be null.
            val userEmail = helper.notifySettings?.emailNotification?.email
            helper.subscribeBackInStock(itemId, itemName, userEmail)
        }
    } catch (error: Throwable) {
        // Failures are swallowed and reach CrashReporter only when reportErrors is true. The call
        // from checkEmailCoroutine passes false.
        if (reportErrors) {
            CrashReporter.report(error)
        }
    }
}
