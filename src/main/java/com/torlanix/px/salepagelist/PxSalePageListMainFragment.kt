/*
 * Shows the sale page list for one category in a RecyclerView and drives it from
 * PxSalePageListViewModel, which loads data and publishes LiveData that the fragment observes.
 * onCreate settles the service type before onViewCreated uses it to request the first load and to
 * wire observers. The selected category lives in the fragment arguments rather than a field, so it
 * follows view model updates and is read back on later calls. Toolbar action providers add share
 * and sort; the share path needs progressBarDialog, which is created in onViewCreated. When the
 * member sub-category setting is on, a sub-category view is added to the root layout, and onResume
 * reloads the list when the grid column count changes.
 */
package com.torlanix.px.salepagelist

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import categorylist.PxSalePageListAdapter
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.px.salepagelist.toolbar.PxShareActionProvider
import com.torlanix.px.salepagelist.toolbar.PxSortActionProvider
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import config.AppConfig
import core.R
import databinding.SalepageListMainPxBinding
import dialog.ProgressBarDialog
import membership.MembershipState
import prefs.PxPrefs
import salepagedata.OrderBottomSheetStringMapper
import servicelocation.ServiceLocationProfile
import service.ServiceType
import share.NySharePresenter
import garvinor.GarviNorView
import app.callback.dispatch.CallbackDispatcher as SortOrderCallback
import theme.ActionBarStyle
import m4.DensityUtils

class PxSalePageListMainFragment : ActionBarFragment() {

    private lateinit var binding: SalepageListMainPxBinding

    private var subCategoryView: GarviNorView? = null
    private lateinit var progressBarDialog: ProgressBarDialog

    /**
     * The factory comes from ViewModelInitializer, which builds the settings repository the view
     * model needs.
     */
    val viewModel: PxSalePageListViewModel by viewModels(factoryProducer = ViewModelInitializer)

    private val adapter = PxSalePageListAdapter()
    /**
     * Starts from the profile's stored location; onCreate can replace it with a type passed in the
     * arguments.
     */
    private var serviceType: ServiceType = ServiceLocationProfile.getLocation()
    private var orderState: OrderBottomSheetStringMapper? = null
    private lateinit var switchModeBtn: IconTextView
    private var isFromOnBoarding = true
    private var isActionBarShowing = true

    override val actionBarLevel: ActionBarStyle
        get() = ActionBarStyle.LevelZero

    /**
     * Stays null until the first onResume with the member sub-category setting on; after that it
     * holds the column count last seen, for change detection.
     */
    private var lastColumnCount: Int? = null

    val categoryId: Int get() = selectedCategory

    /** How far the expanded sub-category grid is lifted over the list. */
    val subCategoryOffset: Int get() = DensityUtils.dpToPx(4F, resources.displayMetrics)

    /**
     * Backed by the arguments bundle under argumentSelectedCategoryName; with no arguments or no
     * key the getter yields DEFAULT_SELECTED_CATEGORY.
     */
    private var selectedCategory: Int
        get() = this.arguments?.getInt(argumentSelectedCategoryName) ?: DEFAULT_SELECTED_CATEGORY
        set(value) {
            // Creates and attaches a Bundle in one step when none exists, so the getter reads the
            // stored value back.
            val bundle = this.arguments ?: Bundle().apply { this@PxSalePageListMainFragment.arguments = this }
            bundle.putInt(argumentSelectedCategoryName, value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value that is not a ServiceType is dropped by the safe cast, and Unknown is ignored,
        // so the profile default stays in both cases.
        val serviceLocation = arguments?.getSerializable("com.torlanix.px.service.type")
        (serviceLocation as? ServiceType)?.let {
            if (it != ServiceType.Unknown) {
                serviceType = it
                // Writes the type back to the profile that the serviceType default is read from.
                ServiceLocationProfile.setLocation(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call onCreateOptionsMenu is not invoked and the share and sort items are
        // not wired.
        setHasOptionsMenu(true)
        binding = SalepageListMainPxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview_category)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(
                view.context
            )
            adapter = this@PxSalePageListMainFragment.adapter
        }

        // Only RetailStore takes the flag from isShopping2Enabled; every other service type passes
        // true.
        val isInitialLoad = if (serviceType == ServiceType.RetailStore) {
            PxPrefs.getInstance(view.context).isShopping2Enabled
        } else {
            true
        }

        // First load for the category stored in the arguments.
        viewModel.refreshCategory(selectedCategory, serviceType, true, isInitialLoad)

        // Each new result from categoryResult scrolls the list back to its first item.
        adapter.observeWrappers(viewModel.categoryResult, this) {
            recyclerView.scrollToPosition(0)
        }

        // The id returned by the view model is reused for tracking; the dropdown then collapses
        // and the menu is rebuilt to match the new state.
        adapter.onSubCategoryItemChanged = {
            viewModel.updateSubCategoryByServiceResult(it).also {
                trackSubCategoryClick(it)
                binding.serviceDropDownView.collapse()
                activity?.invalidateOptionsMenu()
            }
        }

        // Keeps the arguments in step with the view model, so categoryId and the selectedCategory
        // getter report the current category.
        viewModel.selectCategory.observe(viewLifecycleOwner) { categoryId ->
            selectedCategory = categoryId
        }

        viewModel.serviceDropDownItems.observe(viewLifecycleOwner) {
            binding.serviceDropDownView.setData(it)
        }

        viewModel.scrollToTop.observe(viewLifecycleOwner) {
            view.scrollTo(0, 0)
        }

        // Created here because the share callback shows it; it is dismissed once shareInfo
        // delivers a value.
        progressBarDialog = ProgressBarDialog(view.context)
        viewModel.shareInfo.observe(viewLifecycleOwner) {
            progressBarDialog.dismiss()
        }

        switchModeBtn = view.findViewById(R.id.sale_page_list_main_switch_mode)
        switchModeBtn.setOnClickListener { viewModel.updateScrollState() }

        viewModel.changeTabLayoutState.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }

        // Observed only with the setting on; each membership update feeds the view model and makes
        // sure the sub-category view exists.
        if (AppConfig.AppSettingsInstance.enableMemberSubCategory) {
            MembershipState.memberData.observe(viewLifecycleOwner) {
                viewModel.updateByMembershipData(it)
                showSubCategoryView()
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so viewLifecycleOwner is available here.
        viewModel.showOnBoardingPage.observe(viewLifecycleOwner) {
            isFromOnBoarding = false
        }
    }

    private val dragAngleThreshold = 45f

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates with the activity's menuInflater, not the inflater passed in.
        activity?.menuInflater?.inflate(R.menu.px_sale_page_list_menu, menu)
        (MenuItemCompat.getActionProvider(menu.findItem(R.id.px_toolbar_share)) as? PxShareActionProvider)?.apply {
            nyShareCallBack = object : NySharePresenter {
                override fun onShareClicked() {
                    progressBarDialog.show()
                    viewModel.getSalePageInfo()
                    // Progress is shown before the share info request, and the matching dismiss
                    // happens in the shareInfo observer.
                    AnalyticsTracker.getInstance().trackClick(
                        getString(R.string.fa_share_button),
                        viewModel.getCurrentCategoryId().toString(),
                        viewModel.getCurrentCategoryName(),
                        getString(R.string.fa_sale_page_category),
                        null,
                        null
                    )
                }
            }
        }

        (MenuItemCompat.getActionProvider(menu.findItem(R.id.px_toolbar_sort_down)) as? PxSortActionProvider)?.apply {
            setOnMenuItemClickCallback {
                // With no orderState, the sheet opens with the low-to-high flag set to false.
                OrderBottomSheetDialogFragment(0, orderState?.isLowToHigh ?: false).apply {
                    setCallback(SortOrderCallback(this@PxSalePageListMainFragment))
                    show(this@PxSalePageListMainFragment.childFragmentManager, "TagOrder")
                    setCurrentOrder(orderState?.orderBy?.orderType.toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen view is tracked on every resume, not only on first display.
        trackCategoryView()
        if (AppConfig.AppSettingsInstance.enableMemberSubCategory) {
            viewModel.setSubCategoryInfo()
            showSubCategoryView()
            // Example: the first resume reads 2 and only stores it; a later resume reading 3
            // stores 3 and reloads the current category; reading 2 again causes no reload.
            val newColumnCount = PxPrefs.getInstance(requireContext()).gridColumnCount
            if (lastColumnCount == null) {
                lastColumnCount = newColumnCount
            } else if (lastColumnCount != newColumnCount) {
                lastColumnCount = newColumnCount
                viewModel.setSubCategoryInfo()
                // Reloads with false as the last argument, where the first load in onViewCreated
                // may pass true.
                viewModel.refreshCategory(viewModel.getCurrentCategoryId(), serviceType, true, false)
            }
        }
    }

    /**
     * Uses the wrapper's page type value as the event name, with no item id.
     */
    fun trackServicePageClick(wrapper: ServicePageWrapper) {
        AnalyticsTracker.getInstance().trackClick(
            wrapper.pageType.value,
            null,
            wrapper.title,
            getString(R.string.fa_sale_page_category),
            null,
            null
        )
    }

    private fun trackSubCategoryClick(categoryId: Int) {
        // Matches on webCategoryId; if no sub-category matches, no event is sent.
        val subCategory = viewModel.memberSubCategoryList.value.find { it.webCategoryId == categoryId }
        subCategory?.let {
            AnalyticsTracker.getInstance().trackClick(
            getString(R.string.fa_sale_page_sub_category),
            categoryId.toString(),
            it.displayName,
                getString(R.string.fa_sale_page_category),
            null,
            null
        )}
    }

    private fun trackCategoryView() {
        AnalyticsTracker.getInstance().trackScreenView(
            getString(R.string.fa_sale_page_category),
            viewModel.getCurrentCategoryName(),
            viewModel.getCurrentCategoryId().toString(),
            false
        )
    }

    /**
     * Builds the view at most once, and only while an activity is attached; later calls just pass
     * the current service type to it.
     */
    private fun showSubCategoryView() {
        if (!AppConfig.AppSettingsInstance.enableMemberSubCategory) return
        if (subCategoryView == null && activity != null) {
            val view = GarviNorView(requireActivity()).apply {
                id = View.generateViewId()
                viewFrom = binding.root.context.getString(R.string.fa_sale_page_category)
            }
            subCategoryView = view
            binding.root.addView(view)
            val set = ConstraintSet()
            // Cloning first keeps the constraints of the existing children when the set is
            // applied.
            set.clone(binding.root)
            // Pins the view 18 dp above the parent's bottom edge; the start and end links span it
            // across the parent.
            set.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtils.dpToPx(18F, resources.displayMetrics))
            set.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.applyTo(binding.root)
        }

        subCategoryView?.setServiceType(serviceType, null)
    }

    companion object {
        /**
         * Shared by the selectedCategory getter and setter as the arguments key.
         */
        const val argumentSelectedCategoryName = "com.torlanix.px.salepagelist.SelectedCategory"
        const val DEFAULT_SELECTED_CATEGORY = 0
    }
}
