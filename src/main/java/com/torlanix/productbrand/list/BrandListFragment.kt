/*
 * Shows the brand overview as Compose content inside a fragment, with a Share item in the action
 * bar. A fragment-scoped view model supplies the brand list, the load state and a navigation
 * action. The Compose tree reads the first two to choose what to draw. onViewCreated refreshes the
 * data and observes the navigation action, and a Share click asks the view model for share page
 * data.
 */
package com.torlanix.productbrand.list

import analytics.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import brandlist.BrandListEmptyView
import brandlist.BrandListViewModel
import brandui.BrandListContent
import brandui.ProgressIndicator
import com.torlanix.base.menu.MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import config.AppConfig
import loading.LoadState
import menuhelper.MenuHelper
import app.observers.CallbackObserver
import res.R
import share.OnShareClickListener

class BrandListFragment : ActionBarFragment() {

    val viewModel: BrandListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the framework never invokes onCreateOptionsMenu, so no Share item
        // would appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val shareActionProvider = MenuHelper.addMenuItem(activity as Activity, menu, MenuItemType.Share).actionProvider as ShareActionProvider
        shareActionProvider.onShareClickListener = object : OnShareClickListener {
            override fun onShareClick() {
                val title = requireContext().getString(R.string.brand_overview_page)
                // Share data is only requested while none has been loaded yet
                if (viewModel.navigationAction.value == null) {
                    viewModel.getSharePageData(title)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached, so it follows the fragment's view lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                /**
                 * This helps us to align two composables on top of each other.
                 */
                Box(modifier = Modifier) {
                    // Branches are checked in order: a non-empty list always wins, and the empty
                    // view appears only after a successful load that returned no brands. In any
                    // other state, such as loading, nothing is drawn here.
                    when {
                        viewModel.brandList.value.isNotEmpty() -> {
                            BrandListContent(viewModel.brandList)
                        }
                        viewModel.loadState.value == LoadState.Success -> {
                            BrandListEmptyView()
                        }
                    }
                    // This comes after the when block, so the Box draws it above the list or the
                    // empty view.
                    ProgressIndicator(viewModel.loadState)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen records another screen view.
        // The screen name joins the page title and the configured suffix with a hyphen.
        AnalyticsTracker.getInstance().trackScreen(
            requireContext().getString(R.string.fa_brand_overview),
            requireContext().getString(R.string.brand_overview_page) + "-" + AppConfig.AppSettingsInstance.screenNameSuffix(),
            null,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(requireContext().getString(R.string.brand_overview_page))
        viewModel.refresh()

        // Using viewLifecycleOwner removes this observer when the view is destroyed, so recreated
        // views do not stack duplicate observers.
        viewModel.navigationAction.observe(viewLifecycleOwner, CallbackObserver(this))
    }
}
