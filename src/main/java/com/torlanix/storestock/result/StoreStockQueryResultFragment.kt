/*
 * Shows the stock result for a product across stores. In onCreate it reads the navigation
 * arguments and starts the stock request in the coroutine scope of a view model shared with the
 * host activity. onCreateView then renders a Compose screen from that view model's stock list,
 * description and loading flag. Tapping a store row calls navToStoreDetailPage, which opens the
 * store detail page for that store.
 */
package com.torlanix.storestock.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.storestock.StoreStockItemData
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import navigation.target.ContentFragmentNavigation
import res.R
import app.storestock.result.StoreStockConfig
import app.storestock.result.StoreStockQueryResultViewModel
import app.storestock.result.StoreStockViewModelFactory
import stockquery.fetchStoreStockResult
import stockresult.StockResultScreen

class StoreStockQueryResultFragment : ActionBarFragment() {

    /**
     * The view model is scoped to the host activity, so every fragment in that activity gets the
     * same instance, and the factory is only used when that instance is first created.
     */
    private val viewModel by activityViewModels<StoreStockQueryResultViewModel>(
        factoryProducer = { StoreStockViewModelFactory(StoreStockConfig()) },
    )

    private val args by navArgs<StoreStockQueryResultFragmentArg>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read the query arguments before starting the request
        val productId = args.productId
        // The cityId argument is passed on as productSpecId and areaId as locationId, and
        // fetchStoreStockResult receives locationId second and the two product values last.
        val productSpecId = args.cityId
        val locationId = args.areaId
        // The request is launched in the view model's scope, so it is tied to the activity-scoped
        // view model rather than to this fragment, and it runs again each time onCreate runs.
        viewModel.viewModelScope.launch {
            fetchStoreStockResult(
                true,
                locationId,
                viewModel,
                productId,
                productSpecId
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarTitle(getString(R.string.store_stock_title))

        // The screen takes navToStoreDetailPage as its row-tap callback.
        return ComposeView(requireContext()).apply {
            setContent {
                StockResultScreen(
                    viewModel.stockList.value,
                    viewModel.description.value,
                    this@StoreStockQueryResultFragment::navToStoreDetailPage,
                    viewModel.isLoading.value,
                )
            }
        }
    }

    /**
     * Passes the tapped item's storeId as an Int extra under the shop detail key, then navigates
     * from the host activity.
     */
    private fun navToStoreDetailPage(item: StoreStockItemData) {
        ContentFragmentNavigation
            .create(O2OStoreDetailFragment::class.java)
            .apply { extras = Bundle().apply { putInt("com.torlanix.o2oshop.shopDetail", item.storeId) } }
            .navigate(activity)
    }
}
