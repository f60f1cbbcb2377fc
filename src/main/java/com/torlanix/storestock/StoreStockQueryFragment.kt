/*
 * Hosts the store stock query screen as a Compose view backed by a StoreStockQueryViewModel, which
 * is built from a SkuModel seeded with the product id from the navigation argument. The screen
 * content and the district bottom sheet receive the view model's observable values, plus function
 * objects that write into its state. Those functions report feedback by setting uiState. A single
 * keyed effect turns each state into showing or hiding the sheet, a toast or a navigation, and
 * then consumes it.
 */
package com.torlanix.storestock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import com.torlanix.base.views.appcompat.ActionBarFragment
import product.sku.SkuModel
import analytics.tracking.AnalyticsActionBase
import app.bootstrap.StringRes2
import kotlinx.coroutines.launch
import router.AppRouter
import router.AppRouter.buildRoute
import app.ui.tradesorder.BottomSheetView
import app.ui.tradesorder.StoreDistrictSheet
import storestock.view.storeStockQuery
import util.ToastUtils
import stockquery.StoreStockQueryViewModel
import stockquery.StoreStockUseCase
import stockquery.StoreStockViewModelFactory
import storedata.StoreStockUiState

class StoreStockQueryFragment : ActionBarFragment() {

    private val args: StoreStockQueryFragmentArg by navArgs()

    /**
     * The factory lambda runs lazily on the first access of viewModel; the SkuModel it builds
     * reaches the view model only through StoreStockUseCase.
     */
    private val viewModel: StoreStockQueryViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            val skuModel = SkuModel(requireContext())
            val useCase = StoreStockUseCase(skuModel)
            args.productId?.let {
                // Without a product id, the SkuModel is left with no sale page set.
                skuModel.setSalePage(it, AnalyticsActionBase())
            }
            StoreStockViewModelFactory(useCase)
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Loading starts on every view creation in the view model's scope, so it outlives this
        // view and is cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadStoreStockQuery(true)
        }

        setActionBarTitle(getString(StringRes2.store_stock_query_title))

        return ComposeView(requireContext()).apply {
            setContent {
                val context = LocalContext.current
                // The sheet starts hidden and vetoes the half-expanded value, so it moves only
                // between hidden and fully expanded.
                val sheetState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true,
                    confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
                )
                // Function objects are created anew on each recomposition; each holds only the
                // view model, so a new instance carries no state of its own.
                storeStockQuery(
                    title = viewModel.productName,
                    imageUrl = viewModel.productImageUrl,
                    productSkuOptionGroups = viewModel.skuOptionGroups,
                    storeDistrictInfo = viewModel.storeDistrictInfo,
                    selectSku = SelectSkuFunction(viewModel),
                    clickStoreDistrictFilter = SelectStoreDistrictMenuFunction(viewModel),
                    queryStoreStockResult = QueryStoreStockResultFunction(viewModel)
                )
                BottomSheetView(sheetState = sheetState) {
                    // The sheet gets the current district info and filter each time this content
                    // runs, and it sends item picks to SelectStoreDistrictItemFunction.
                    StoreDistrictSheet(
                        storeDistrictInfo = viewModel.storeDistrictInfo.value,
                        storeDistrictMenu = viewModel.storeDistrictFilter.value,
                        selectStoreDistrictItem = SelectStoreDistrictItemFunction(viewModel)
                    )
                }

                // Keyed on the current state, so a new state cancels and restarts the effect. The
                // finally block calls consumeState when an animation is cancelled or throws, unless
                // a newer state has replaced the one this effect handled.
                LaunchedEffect(viewModel.uiState.value) {
                    // The state is read once, so the finally block compares against the same value
                    // the when handled.
                    val state = viewModel.uiState.value
                    try {
                        when (state) {
                            is StoreStockUiState.LoadingState -> {
                                if (state.show) {
                                    sheetState.show()
                                } else {
                                    // hide() is awaited only when the sheet is visible, so a
                                    // LoadingState(false) that arrives while the sheet is hidden
                                    // is just consumed.
                                    if (sheetState.isVisible) {
                                        sheetState.hide()
                                    }
                                }
                            }
                            is StoreStockUiState.ToastMessageState -> {
                                Toast.makeText(context.applicationContext, context.getString(state.message), Toast.LENGTH_SHORT).show()
                            }
                            is StoreStockUiState.SelectFirstLevelState -> {
                                ToastUtils.showToast(
                                    context,
                                    context.getString(
                                        StringRes2.sku_please_select_first_level,
                                        state.firstOptionName
                                    )
                                )
                            }
                            is StoreStockUiState.NavigateToResultState -> {
                                // The result screen is named by string and receives the ids as a
                                // bundle; areaId may be null when no area was chosen.
                                AppRouter.buildRoute(
                                    "com.torlanix.base.router.args.StoreStockQueryResultFragment",
                                    StoreStockQueryResultFragmentArg(
                                        productId = state.productId,
                                        cityId = state.cityId,
                                        areaId = state.areaId
                                    ).toBundle()
                                ).navigate(context, null)
                            }
                        }
                    } finally {
                        // If uiState has already changed, the newer state has its own effect, and
                        // this one must not consume it.
                        if (viewModel.uiState.value == state) {
                            viewModel.consumeState()
                        }
                    }
                }
            }
        }
    }
}
