/*
 * Hosts a brand's sale page in Compose: a brand card, a category list and a product list fed by
 * BrandSalePageViewModel, with a bottom navigation bar overlaid. The view models are built lazily
 * from the intent's BrandSalePageArg and a shared TraceManager, so they can only be touched once
 * the intent is present. onCreate sets up edge-to-edge drawing, tracking, the content and the
 * first load. The menu, load and refresh callbacks given to CardItem call back into this activity.
 */
package com.torlanix.productbrand.category

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.category.SalePageOrderType
import app.views.BrandCategoryListActivityBinding
import fh.BrandProductList
import fh.BrandSalePageViewModel
import fh.BrandSalePageViewModelFactory
import fh.WindowInsetsListener
import productbrand.ui.CardItem
import kh.BrandCategoryList
import hh.BrandFilterInfo
import analytics.tracking.SalePageCategory
import productcard.TraceManager
import app.observers.CallbackObserver
import of.ArgsLazy
import r4.ContentParamsProvider
import productcard.viewmodel.ProductCardViewModelFactory
import productcard.viewmodel.ProductSecondScreenViewModel
import app.bootstrap.ColorResources
import app.bootstrap.StringRes

class BrandSalePageListActivity : NyBaseDrawerActivity(), ContentParamsProvider {

    override val contentParams: FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

    /**
     * The factory reads args only on first access, so the intent extras and toolbarHelper must be
     * ready by then, not at construction.
     */
    val salePageViewModel: BrandSalePageViewModel by viewModels {
        BrandSalePageViewModelFactory(
            args.brandId,
            SalePageOrderType.getByOrderType(args.orderType) as? SalePageOrderType,
            args.imageUrl,
            toolbarHelper
        )
    }

    private val argsHolder = ArgsLazy(BrandSalePageArg::class) {
        // Throws "null extras" when the intent has no extras and "null intent" when there is no
        // intent, so a null Bundle is never returned.
        val extras = if (intent != null) {
            intent.extras ?: throw IllegalStateException("Activity $this has null extras")
        } else {
            null
        }
        extras ?: throw IllegalStateException("Activity $this has null intent")
    }

    private val args
        get() = argsHolder.value

    private val toolbarHelper = TraceManager()

    /**
     * Assigned, not delegated, so this holds the Lazy itself and callers read .value.
     */
    val brandViewModel = viewModels<ProductSecondScreenViewModel> {
        ProductCardViewModelFactory(this, toolbarHelper)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val binding = BrandCategoryListActivityBinding.inflate(LayoutInflater.from(this))
        // A transparent status bar plus decor that does not fit system windows lets content draw
        // behind the system bars, while the insets listener on the root receives the insets.
        window.statusBarColor = resources.getColor(ColorResources.transparent, resources.newTheme())
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsListener(this))
        // The screen name and tracker are set before any content or data load that could report
        // through this helper.
        toolbarHelper.apply {
            screenName = getString(StringRes.fa_brand_sale_page)
            setTracker(SalePageCategory())
        }
        binding.composeContainer.setContent {
            Box() {
                CardItem(
                    args.brandId,
                    salePageViewModel,
                    MenuItemClickReference(this@BrandSalePageListActivity),
                    LoadIfEmptyAction(this@BrandSalePageListActivity), RefreshBrandAction(this@BrandSalePageListActivity)
                )
                // Aligned to BottomCenter inside the Box, so the bar overlays the bottom of the
                // card content.
                AndroidView(
                    factory = BottomNavigationFactory,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                )
            }
            BrandCategoryList(salePageViewModel.brandCategoryListState)
            BrandProductList(salePageViewModel.brandSalePageListState)
        }
        // The compose container is filled before the root becomes content; Compose only runs once
        // the view is attached.
        setContentView(binding.root)
        salePageViewModel.apply {
            // Passes false on the initial load, whereas LoadIfEmptyAction passes true.
            getData(false)
        }
        salePageViewModel.navigationAction.observe(this, CallbackObserver(this))
    }

    /** Opens the filter of the brand's products. */
    fun handleClickMenuItem() {
        val viewModel = salePageViewModel
        ProductBrandFilterBottomSheetDialogFragment(
            viewModel.brandId,
            viewModel.selectedCategoryId.value,
            BrandFilterInfo(viewModel)
        ).show(supportFragmentManager, "ProductBrandFilter")
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including the first one right after the onCreate load.
        brandViewModel.value.refresh()
    }
}
