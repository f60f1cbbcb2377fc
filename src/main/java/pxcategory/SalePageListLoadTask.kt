package pxcategory

import androidx.lifecycle.LifecycleCoroutineScope
import com.torlanix.category.CategoryOrderItem
import com.torlanix.category.SalePageOrderType
import com.torlanix.px.salepagelist.PxSalePageListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import salepagedata.SalePageQuery
import salepagedata.ServicePageState
import service.ServiceType
import servicelocation.ServiceLocationProfile

/**
 * The first load of the retail-store list: [categoryId] in the order [orderBy] (null for the
 * server's), for [serviceType] or, when null, the service the shopper is in. The load runs in
 * [lifecycleScope], so it stops with the fragment's view.
 */
class SalePageListLoadTask(
    private val isInitialLoad: Boolean,
    private val serviceType: ServiceType?,
    private val viewModel: PxSalePageListViewModel,
    private val categoryId: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val orderBy: SalePageOrderType?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val type = serviceType ?: ServiceLocationProfile.getLocation()
        val state = viewModel.servicePageStates.getOrPut(type) { ServicePageState(SalePageQuery(categoryId, null)) }
        state.query = state.query.copy(orderByItem = orderBy?.let { CategoryOrderItem(it.getOrderType()) })
        lifecycleScope.launch {
            viewModel.refreshCategory(categoryId, type, true, isInitialLoad)
        }
    }
}
