/*
 * Shows a bottom-sheet list of retail stores at about two thirds of the screen height, lets the
 * user pick one, and hands loading and selection work to StoreListViewModel. onCreateContentView
 * inflates the layout and fills binding, and onViewCreated depends on that. onViewCreated wires
 * the close button and the adapter, starts the first load with the saved address and store id, and
 * attaches five StoreListObserver instances, each given this fragment and a distinct index from 0
 * to 4. Tapping a row updates the selection flags in the adapter before a store-selection
 * coroutine starts in the view model's scope.
 */
package com.torlanix.px.selectstore.storelistpopup

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import app.views.ListPageBinding
import kotlinx.coroutines.launch
import prefs.PxPrefs
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import storelist.StoreListAdapter
import storelist.StoreListObserver
import viewmodel.EmptyViewScopeUpdate
import viewmodel.StoreListViewModel
import viewmodel.StoreListViewModelFactory
import viewmodel.StoreSelectTask

class RetailStoreListPopup : NyBottomSheetDialogFragment() {

    /**
     * Created lazily on first access, which happens in onViewCreated; the factory casts the
     * application context, so the fragment must be attached by then.
     */
    val viewModel by viewModels<StoreListViewModel> {
        val application = context?.applicationContext as Application
        StoreListViewModelFactory(application, PxPrefs.getInstance(requireContext()))
    }

    /**
     * Set in onCreateContentView and read from onViewCreated onward, so that order must hold or a
     * lateinit access error follows.
     */
    lateinit var binding : ListPageBinding
    lateinit var adapter : StoreListAdapter

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(LayoutResources.retail_store_list_bottom_sheet_dialog, container, false)

        // Fails like a generated view binding when a required child view is missing
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeIcon = requireChildView<IconTextView>(IdRes2.close_icon)
        val contentGroup = requireChildView<Group>(IdRes2.content_group)
        val deliveryAddress = requireChildView<TextView>(IdRes2.delivery_address)
        val deliveryAddressDescription = requireChildView<TextView>(IdRes2.delivery_address_description)
        val emptyGroup = requireChildView<Group>(IdRes2.empty_group)
        val emptyImg = requireChildView<ImageView>(IdRes2.empty_img)
        val emptyTitle = requireChildView<TextView>(IdRes2.empty_title)
        val progressBar = requireChildView<ProgressBar>(IdRes2.progress_bar)
        val closeDescriptionIcon = requireChildView<IconTextView>(IdRes2.retail_store_close_description_icon)
        val closeLayout = requireChildView<ConstraintLayout>(IdRes2.retail_store_close_layout)
        val storeList = requireChildView<RecyclerView>(IdRes2.store_list)
        val title = requireChildView<TextView>(IdRes2.title)

        // The layout's root must be a ConstraintLayout or this cast throws.
        val rootView = view as ConstraintLayout
        binding = ListPageBinding(
            rootView,
            closeIcon,
            contentGroup,
            deliveryAddress,
            deliveryAddressDescription,
            emptyGroup,
            emptyImg,
            emptyTitle,
            progressBar,
            closeDescriptionIcon,
            closeLayout,
            storeList,
            title
        )

        // Popup is 2/3 height
        val popupViewHeight = (inflater.context.resources.displayMetrics.heightPixels * 0.66).toInt()
        // For a display 2400 pixels tall the height is 2400 × 0.66 = 1584 pixels, while the width
        // fills the parent.
        val popupViewParams =  ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            popupViewHeight
        )

        rootView.layoutParams = popupViewParams

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetDialog?.setContainerBackground(DrawableRes2.select_retail_store_list_popup_bg)

        // These prefs supply the address used for the title and for both coroutines, and the store
        // id used for the first load.
        val brandText = PxPrefs.getInstance(view.context)

        val address = brandText.address
        // An empty address leaves the layout's own title text unchanged.
        if (address.isNotEmpty()) {
            binding.titleText.text = address
        }

        // set the close button
        binding.iconText.setOnClickListener { dismiss() }

        // set recycler view adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)

        adapter = StoreListAdapter(brandText)
        binding.recyclerView.adapter = adapter

        // Only rows whose id equals pageId are marked selected, so a pageId that matches no row
        // clears every selection. The flags are changed on the existing item objects, and the
        // adapter receives a new list instance.
        adapter.onItemSelected = { pageId ->
            val currentItems = adapter.items

            val newItems = currentItems
                .toMutableList()
                .map { item ->
                    item.isSelected = item.id == pageId
                    item
                }

            adapter.items = newItems

            viewModel.viewModelScope.launch(
                block = StoreSelectTask(
                    shouldSetStore = true,
                    viewModel = viewModel,
                    address = address,
                    storeServicePageId = pageId
                )
            )
        }

        val storeId = brandText.storeId

        // Starts the first load with shouldUpdate false before the observers below are attached;
        // the coroutine runs in viewModelScope, which is tied to the view model rather than to
        // this view.
        viewModel.viewModelScope.launch(
            block = EmptyViewScopeUpdate(
                shouldUpdate = false,
                viewModel = viewModel,
                address = address,
                storeId = storeId
            )
        )

        // set the observes
        viewModel.getInitStoreListStateLiveData()
            .observe(viewLifecycleOwner, StoreListObserver(this, 0))

        viewModel.getSetErrorStateLiveData()
            .observe(viewLifecycleOwner, StoreListObserver(this, 1))

        viewModel.getSetEmptyStateLiveData()
            .observe(viewLifecycleOwner, StoreListObserver(this, 2))

        viewModel.getIsLoadingLiveData()
            .observe(viewLifecycleOwner, StoreListObserver(this, 3))

        // All five observers are bound to viewLifecycleOwner, so they stop receiving updates when
        // this view is destroyed.
        viewModel.getSelectedStoreServicePage()
            .observe(viewLifecycleOwner, StoreListObserver(this, 4))
    }
}
