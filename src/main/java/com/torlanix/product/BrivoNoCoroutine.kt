/*
 * Loads the back-in-stock SKUs for a product code and variant code through the activity's remote
 * data source, drops null entries and null ids, and passes the remaining ids to
 * updateSubscribedSkuIds.
 */
package com.torlanix.product

import crash.CrashReporter
import kotlinx.coroutines.CoroutineScope

suspend fun AbsDataDroidProductActivity.BrivoNoCoroutine(
    coroutineScope: CoroutineScope,
    reportErrors: Boolean,
    activity: AbsDataDroidProductActivity,
    productCode: String,
    variantCode: String,
    ) {
    try {
        activity.productRemoteDataSource.getBackInStockSkuList(
            productCode = productCode,
            variantCode = variantCode
        ).map { it?.id }.mapNotNull { it }.let {
            activity.updateSubscribedSkuIds(it)
        }
    } catch (ex: Throwable) {
        // A failure is sent to CrashReporter only when reportErrors is true; otherwise it is
        // dropped.
        if (reportErrors) {
            CrashReporter.report(ex)
        }
    }
}
