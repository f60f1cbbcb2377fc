/*
 * Fetches one shop's location detail, then either stores and binds it on the fragment or shows a
 * dialog offering refresh or back. An empty datum and a non-successful status are thrown so they
 * reach the same catch as network errors. Unlike the reload worker, the status message here does
 * not include the code.
 */
package com.torlanix.o2oshop.dotNet

import app.api.WebApiClient
import app.bootstrap.StringRes2
import crash.CrashReporter
import dialog.DialogHelper
import kotlin.coroutines.cancellation.CancellationException

suspend fun DetailRetryWorker(
    showError: Boolean,
    shopId: Int,
    fragment: O2OStoreDetailFragment,
) {
    try {
        val response = WebApiClient.webApiService.getLocationDetail(shopId)
        // A non-successful status is turned into an error so it reaches the catch and the dialog.
        if (response.isSuccessful) {
            // Checked before assigning, so the fragment never receives a null locationData from
            // this path.
            if (response.body()?.datum == null) {
                throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
            }
            fragment.locationData = response.body()?.datum
            fragment.bindLocationData()
        } else {
            throw RuntimeException("error status from /webapi/LocationV2/GetLocationDetail api")
        }
    } catch (ex: Throwable) {
        // Cancellation must propagate; catching it would show an error dialog for a cancelled
        // load.
        if (ex is CancellationException) throw ex
        // Only the report depends on showError; the dialog is shown on every failure.
        if (showError) {
            CrashReporter.report(ex)
        }
        DialogHelper.showConfirmDialog(
            fragment.requireContext(),
            fragment.getString(StringRes2.o2olocation_detail_api_error),
            false,
            fragment.getString(StringRes2.o2olocation_detail_dialog_refresh),
            RetryClickListener(fragment),
            fragment.getString(StringRes2.o2olocation_detail_dialog_back),
            BackClickListener(fragment)
        )
    }
}
