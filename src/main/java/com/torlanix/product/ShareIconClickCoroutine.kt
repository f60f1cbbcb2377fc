/*
 * Builds and opens a share for the product page. The shareable's link is combined with UTM
 * campaign values from string resources and with data-store metadata (the activity's share URL and
 * sale page title) into a long share link, which is shared under the shareable's title. Errors are
 * reported only when reportErrors is true, and the progress bar is hidden in every outcome.
 */
package com.torlanix.product

import android.view.View
import app.bootstrap.StringRes
import crash.CrashReporter
import kotlinx.coroutines.CoroutineScope
import link.DataStoreMetadata
import link.ShareLinkRequest
import link.UTMSample
import link.createShareLink
import share.ShareData
import share.ShareHelper

suspend fun ProductPageActivity.ShareIconClickCoroutine(
    coroutineScope: CoroutineScope,
    reportErrors: Boolean,
    shareable: ShareHelper.Shareable,
    activity: ProductPageActivity,
) {
    try {
        val shareUrl = shareable.createLink()

        val campaignSource = activity.resources.getString(StringRes.fa_utm_app_sharing)
        val campaignMedium = activity.resources.getString(StringRes.fa_utm_cpc)
        // Example: sale page id 42 gives the sale-page label followed by [-42].
        val campaignTerm = (activity.resources.getString(StringRes.fa_sale_page)) + "[-" + activity.salePageId + "]"
        val utmSample = UTMSample(campaignSource, campaignMedium, campaignTerm, null, null)

        val dataStoreUrl = activity.shareUrl
        val name = activity.salePageWrapper?.title
        val brandName = null
        val shareDataStoreMetadata = DataStoreMetadata(brandName, dataStoreUrl, name)

        val getLongLink = createShareLink(ShareLinkRequest(shareUrl, utmSample, shareDataStoreMetadata))
        val shareData = ShareData.Builder().apply {
            this.title = shareable.title
            this.link = getLongLink
        }.build()

        shareData.share(activity)
    } catch (ex: Throwable) {
        if (reportErrors) {
            CrashReporter.report(ex)
        }
    } finally {
        activity.progressBar.visibility = View.GONE
    }
}
