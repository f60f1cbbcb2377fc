package salepagedata

import android.content.Context
import com.torlanix.R
import com.torlanix.graphql.api.salepage.CategoryInfoQuery
import com.torlanix.graphql.api.salepage.SalePageListQuery
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import config.AppConfig
import graphql.toQueryExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import salepagelist.SalePageListRepo
import service.ServiceType
import servicetype.AlertDialogCallbacks

/** The retail-store category list's data for one shop: category information, sale pages and services. */
class PxSalePageListSettingRepository(private val shopId: Int, private val context: Context) {

    private val salePageRepo = SalePageListRepo()

    /** Throws when the request fails. */
    suspend fun fetchCategoryInfo(categoryId: Int): CategoryInfoQuery.CategoryInfo? =
        withContext(Dispatchers.IO) {
            CategoryInfoQuery(shopId, categoryId).toQueryExecutor().execute()
        }.data?.categoryInfo

    /** The first page of [query]'s sale pages; throws when the request fails. */
    suspend fun fetchSalePages(query: SalePageQuery): SalePageListRepo.Page =
        salePageRepo.fetchSalePages(
            SalePageListQuery.Filter(categoryId = query.categoryId, order = query.orderByItem?.orderType),
            0,
            AppConfig.instance.getPageSize(),
        )

    /** The services the list can switch between, as the drop-down shows them. */
    fun serviceItems(): List<ServicePageWrapper> = listOf(
        ServicePageWrapper(AlertDialogCallbacks.Normal, context.getString(R.string.px_service_online_shop), ServiceType.Unknown),
        ServicePageWrapper(AlertDialogCallbacks.RetailStore, context.getString(R.string.px_service_retail_store), ServiceType.RetailStore),
    )
}
