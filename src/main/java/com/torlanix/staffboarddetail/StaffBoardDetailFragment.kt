/*
 * Shows one staff board article. onCreateView reads the work and primary ids from the arguments,
 * starts a fetch unless one is running, and observes the view model's article, loading and error
 * streams; each article state is drawn either into the view-based sections or into a Compose
 * summary, depending on its template. Taps on related works and products send an analytics event
 * and then navigate. The share menu item builds a link with UTM parameters and asks the view model
 * to create a dynamic link from it.
 */
package com.torlanix.staffboarddetail

import analytics.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import boarddetail.LineLoginResultListener
import boarddetail.RelatedCategoryItem
import com.torlanix.staffboarddetail.SingleItemClickListener
import boarddetail.StaffBoardDetailRepository
import boarddetail.StaffBoardDetailViewModelFactory
import staffboard.ui.StaffBoardListener
import boarddetail.StaffBoardScrollListener
import com.torlanix.base.menu.MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.staffboard.StaffBoardItemView
import com.torlanix.staffboarddetail.ui.StaffBoardRelatedWorksView
import com.torlanix.staffboarddetail.ui.StaffBoardSingleItemList
import com.torlanix.views.TorlanixEmptyView
import dynamiclink.DynamicLinkParameters
import dynamiclink.UtmParameters
import kotlinx.coroutines.launch
import menufactory.MenuFactory
import z6.StaffBoardItem
import app.navigation2.Navigator
import util.hash.ProductCardItem
import res.R
import navigation.target.ContentFragmentNavigation as RouteAction
import router.AppRouter
import share.OnShareClickListener
import app.share.link.ShareLink
import toolbox.ToolboxListener
import vp.StringUtils

/**
 * 店推 Item 觀賞文章頁面.
 */
@StabilityInferred(parameters = 0)
class StaffBoardDetailFragment : RetrofitActionBarFragment(), ToolboxListener {

    /**
     * Every view below reads root, so none may be touched before onCreateView assigns it.
     */
    private lateinit var root: View
    /**
     * Assigned only in onCreateView, where a missing argument becomes an empty string; onResume
     * and the click handlers read it, so they rely on onCreateView having run first.
     */
    lateinit var workId: String
    lateinit var primaryId: String
    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val scrollView: ScrollView get() = root.findViewById(R.id.sc_staff_board_detail)
    private val composeView: ComposeView get() = root.findViewById(R.id.staff_board_detail_compose_view)
    private val infoView: StaffBoardItemView get() = root.findViewById(R.id.staff_board_detail_info)
    private val relatedView: StaffBoardRelatedWorksView get() = root.findViewById(R.id.staff_board_related_view)
    private val singleItemView: StaffBoardSingleItemList get() = root.findViewById(R.id.staff_board_single_item_view)
    private val noData: TextView get() = root.findViewById(R.id.staff_board_single_item_no_data)
    private val relatedGroup: Group get() = root.findViewById(R.id.staff_board_related_group)
    private val floatingToolbox: FloatingToolbox get() = root.findViewById(R.id.floating_toolbox)
    private val progressBar: ProgressBar get() = root.findViewById(R.id.progressbar)
    private val emptyView: TorlanixEmptyView get() = root.findViewById(R.id.empty_img)
    private lateinit var shareable: ShareLink

    /**
     * Scoped to this fragment and created on first access, with a factory that supplies a new
     * repository.
     */
    private val lineLoginViewModel: RelatedCategoryItem by viewModels {
        StaffBoardDetailViewModelFactory(StaffBoardDetailRepository())
    }
    private val shareViewModel: LineLoginResultListener by viewModels({ requireActivity() })

    private val relatedWorkClickListener = object : StaffBoardListener {
        override fun onRelatedWorkClick(relatedWork: StaffBoardItem) {
            // The analytics event is sent before navigation, and a null title is passed on as an
            // empty string.
            AnalyticsTracker.getInstance().sendEvent(
                getString(R.string.fa_staff_board_related),
                relatedWork.id,
                getString(R.string.fa_board_related_work),
                getString(R.string.fa_staff_board_detail),
                workId,
                null
            )
            (Navigator.createStaffBoardDetail(relatedWork.id, relatedWork.title.orEmpty()) as RouteAction).navigate(context)
        }
    }

    private val singleItemClickListener = object : SingleItemClickListener {
        override fun onItemClick(staffBoardSingleItem: ProductCardItem) {
            // The product id is sent as text for the event, while navigation takes it as it is.
            AnalyticsTracker.getInstance().sendEvent(
                getString(R.string.fa_staff_board_product),
                staffBoardSingleItem.id.toString(),
                staffBoardSingleItem.name,
                getString(R.string.fa_staff_board_detail),
                workId,
                null
            )
            val navigator = AppRouter.createProductDetail(staffBoardSingleItem.id)
            navigator.execute(context, null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Both casts are unchecked, so a menu item whose provider is not a ShareActionProvider
        // throws a ClassCastException here.
        val shareProvider = (MenuFactory.create(activity as Activity, menu, MenuItemType.Share).actionProvider as ShareActionProvider)
        shareProvider.onShareClickListener = object : OnShareClickListener {
            override fun onShareClick() {
                val title = getString(R.string.staff_board_detail_title)
                // workId must parse as a Long. Anything else, including the empty fallback from
                // the arguments, makes the share tap do nothing.
                val staffBoardId = workId.toLongOrNull() ?: return
                shareable = ShareLink.Detail(title, staffBoardId)

                val link = shareable.createLink()
                // The campaign appends the work id in brackets: if the detail label resolves to X
                // and workId is 123, the campaign is X[-123].
                val utmParameters = UtmParameters(
                    source = getString(R.string.fa_utm_app_sharing),
                    medium = getString(R.string.fa_utm_cpc),
                    campaign = getString(R.string.fa_staff_board_detail) + "[-$workId]",
                    term = null,
                    content = null
                )
                val dynamicLinkParameters = DynamicLinkParameters(
                    link = link,
                    utmParameters = utmParameters
                )
                // Runs in the view model's scope, so the request is not cancelled when this
                // fragment's view is destroyed.
                lineLoginViewModel.viewModelScope.launch {
                    lineLoginViewModel.createDynamicLink(dynamicLinkParameters)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.fragment_board_detail, container, false)

        // A missing or empty workId shows the empty view with a top margin of 70 and starts no
        // fetch.
        workId = arguments?.getString("com.torlanix.extra.workId") ?: ""
        primaryId = arguments?.getString("com.torlanix.extra.primaryId") ?: ""

        if (StringUtils.isEmpty(workId)) {
            emptyView.setMarginTopWithGravityTop(70)
            emptyView.visibility = View.VISIBLE
        } else {
            // Skip loading while a request is still in progress
            if (lineLoginViewModel.isLoading.value != true) {
                lineLoginViewModel.viewModelScope.launch {
                    lineLoginViewModel.fetchStaffBoard(primaryId, workId)
                }
            }
        }

        // Bound to the view lifecycle, so observers detach with the view; a new observer at once
        // receives the latest value already held.
        lineLoginViewModel.staffBoard.observe(viewLifecycleOwner) {
            render(it)
        }

        lineLoginViewModel.isLoading.observe(viewLifecycleOwner) {
            // A null value returns early and leaves the progress bar as it was.
            progressBar.isVisible = it ?: return@observe
        }

        lineLoginViewModel.errors.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it.errorHandle, Toast.LENGTH_SHORT).show()
        }

        // Receives this fragment, which as a ToolboxListener exposes hideFloatingToolbox.
        scrollView.setOnScrollChangeListener(StaffBoardScrollListener(this))

        return root
    }

    override fun onResume() {
        super.onResume()
        // The screen event is sent on each resume, but only when a work id was given.
        if (!StringUtils.isEmpty(workId)) {
            AnalyticsTracker.getInstance().sendScreen(
                getString(R.string.fa_staff_board_detail),
                getString(R.string.fa_board_detail_title),
                workId,
                false
            )
        }
    }

    private fun render(staffBoard: ContentDetailState) {
        // None returns without touching any view, so whatever is shown stays in place.
        when (staffBoard) {
            is ContentDetailState.None -> return
            is ContentDetailState.Failure -> showErrorView(staffBoard)
            is ContentDetailState.Success -> showSuccessView(staffBoard)
        }
    }

    private fun showSuccessView(staffBoard: ContentDetailState.Success) {
        infoView.itemData = staffBoard.staffBoardItem

        // The old template fills the view-based product and related sections; any other template
        // shows only the Compose summary and hides those sections. infoView is filled in both
        // cases.
        if (staffBoard.staffBoardItem.template == StaffBoardTemplate.OLD_TEMPLATE) {
            composeView.isVisible = false

            if (staffBoard.staffBoardSingleItemItems.isNotEmpty()) {
                singleItemView.isVisible = true
                singleItemView.setSingleItems(staffBoard.staffBoardSingleItemItems, singleItemClickListener)
            } else {
                noData.isVisible = true
            }

            // Only a non-null empty list hides the related section; a null list takes the else
            // branch and passes an empty list to setRelatedWorks.
            if (staffBoard.staffBoardItems?.isEmpty() == true) {
                relatedView.isVisible = false
                relatedGroup.isVisible = false
            } else {
                relatedView.isVisible = true
                relatedView.setRelatedWorks(staffBoard.staffBoardItems.orEmpty(), relatedWorkClickListener, true)
            }
        } else {
            composeView.isVisible = true
            composeView.renderStaffBoardSummary(staffBoard.staffBoardTemplate)
            relatedView.isVisible = false
            singleItemView.isVisible = false
            relatedGroup.isVisible = false
        }
    }

    private fun showErrorView(staffBoard: ContentDetailState.Failure) {
        // Uses the same top margin of 70 as the missing workId case in onCreateView.
        emptyView.setMessage(staffBoard.errorMessage)
        emptyView.visibility = View.VISIBLE
        emptyView.setMarginTopWithGravityTop(70)
    }

    override fun hideFloatingToolbox() {
        // GONE also removes the toolbox's space from the layout, unlike INVISIBLE.
        floatingToolbox.visibility = View.GONE
    }
}
