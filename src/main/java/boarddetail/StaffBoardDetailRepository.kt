/*
 * Fetches one staff-board work for the configured shop on the IO dispatcher and maps the response
 * into a ContentDetailState. A missing work becomes a Failure; otherwise the work, its related
 * works and its products become a Success with UI models. Null list entries are dropped, and null
 * fields fall back to empty strings or zero prices.
 */
package boarddetail

import com.torlanix.staffboarddetail.ContentDetailState
import com.torlanix.staffboarddetail.StaffBoardTemplate
import config.AppConfig
import graphql.toQueryExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.hash.ProductCardItem
import z6.StaffBoardItem
import java.math.BigDecimal

/** Reads one staff-board work from the shop's BFF. */
class StaffBoardDetailRepository {

    /** The work [workId]; a failure when the server sends none. */
    suspend fun fetch(primaryId: String, workId: String): ContentDetailState = withContext(Dispatchers.IO) {
        // The shop id comes from the app settings; the caller only gives the work and primaryId.
        val response = StaffBoardDetailQuery(AppConfig.AppSettingsInstance.getShopId(), workId, primaryId)
            .toQueryExecutor().execute()
        val detail = response.data?.staffBoardDetail
        // With no work there is nothing to show, so the first server error message, or an empty
        // one, is returned.
        val work = detail?.work?.toItem()
            ?: return@withContext ContentDetailState.Failure(response.errors.firstOrNull()?.message.orEmpty())
        ContentDetailState.Success(
            staffBoardItem = work,
            staffBoardItems = detail.relatedWorks?.filterNotNull()?.map { it.toItem() },
            staffBoardSingleItemItems = detail.products.orEmpty().filterNotNull().map {
                // A missing image gives an empty list and an empty cover URL, and a missing price
                // shows as zero.
                ProductCardItem(
                    it.salePageId,
                    it.title.orEmpty(),
                    listOfNotNull(it.imageUrl),
                    it.imageUrl.orEmpty(),
                    it.price ?: BigDecimal.ZERO,
                    it.suggestPrice ?: BigDecimal.ZERO,
                    isSoldOut = it.isSoldOut,
                    isComingSoon = false,
                    isFavorite = false,
                    isShowAddToCart = true,
                )
            },
            staffBoardTemplate = work,
        )
    }

    /**
     * A template name that is null or unknown falls back to OLD_TEMPLATE.
     */
    private fun StaffBoardDetailQuery.Work.toItem() = StaffBoardItem(
        id = id.orEmpty(),
        title = title,
        type = type,
        imageUrl = imageUrl,
        staffId = staffId,
        staffName = staffName,
        staffImageUrl = staffImageUrl,
        content = content,
        template = StaffBoardTemplate.values().firstOrNull { it.name == template } ?: StaffBoardTemplate.OLD_TEMPLATE,
    )
}
