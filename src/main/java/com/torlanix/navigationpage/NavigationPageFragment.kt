/*
 * Builds the side menu as one RecyclerView that joins two adapters: the category tree first, then
 * the first-layer rows. onCreate makes FirstLayerViewModel through a factory. Its firstLayerState
 * fills the row adapter, navView runs a command and finishes the activity, and closeAction opens
 * the share dialogs. The category tree is fetched once, up to three levels deep, off the main
 * thread. CategoryTree then opens and closes it in place by editing categoryRows, the list the
 * category adapter is given as its items.
 */
package com.torlanix.navigationpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.sidebar.FirstLayerViewModel
import app.sidebar.NavigationClickListener
import app.sidebar.SidebarItemCreator
import app.sidebar.SidebarItemsBuilder
import app.sidebar.SidebarState
import app.navigation.NavigationActionHandler
import app.views.NavigationPageBinding
import com.torlanix.R
import com.torlanix.graphql.api.salepage.CategoryInfoQuery
import com.torlanix.navigationpage.multilayer.FirstLayerItemSelector
import com.torlanix.navigationpage.multilayer.ShareAppDialog
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.sidebar.newsidebar.SidebarTopAreaView
import config.AppConfig
import contenttype.ContentTypeName
import firstlayer.FirstLayerItem
import graphql.toQueryExecutor
import content.ContentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.AppRouter
import routing.routeArguments
import routing.routeDestination
import sidebar.SidebarAdapter
import sidebar.SidebarStatusDefault
import sidebar.SidebarStatusHolder
import sidebaritems.ChildCategoryItem
import sidebaritems.GrandchildCategoryItem
import sidebaritems.RelatedCategoryItem
import sidebaritems.SectionTitleItem
import sidebaritems.TopCategoryItem
import sidebarmodel.SidebarDialogType

/**
 * The side menu in one list under its top shortcuts (coupons, promotions, staff picks, notices,
 * recently viewed): the shop's category tree (a category opens out to its children, a leaf opens
 * its products), then rows that open their page (the menu closes), a dialog or, after a check with
 * the server, the referee page. Scrolled down, a button brings the list back to the top.
 */
class NavigationPageFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding works only between the two.
     */
    private var binding: NavigationPageBinding? = null
    private lateinit var viewModel: FirstLayerViewModel
    /**
     * Made with the fragment, before onCreate sets viewModel. The lambda reads viewModel only when
     * a row is tapped, by which time it is set.
     */
    private val adapter = FirstLayerAdapter { row ->
        row.analyticsInfo?.let { info ->
            AnalyticsTracker.getInstance().sendFaEvent(info.category, info.action, info.label, getString(R.string.fa_sidebar), info.value)
        }
        FirstLayerItemSelector(viewModel)(row)
    }
    /**
     * The category adapter is given this list as its items, and CategoryTree edits it and then
     * notifies that adapter. It belongs to the fragment rather than the view, so a view made again
     * finds the rows already there.
     */
    private val categoryRows = ArrayList<RelatedCategoryItem>()
    private val categoryAdapter = SidebarAdapter().apply {
        items = categoryRows
        CategoryTree().let { actionListener = it; navListener = it }
    }

    /** The list was sent back to the top by the button; the button stays hidden until the next scroll. */
    var isScrollTopClicked = false

    fun getBinding(): NavigationPageBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns a view model it already holds, so the state built here is used
        // only when FirstLayerViewModel is first made.
        val holder = if (AppConfig.isLoggedIn) SidebarStatusHolder else SidebarStatusDefault
        val state = SidebarState(holder)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FirstLayerViewModel(state) as T
        }).get(FirstLayerViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NavigationPageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        // The top padding comes from the arguments, and is 0 when there are none.
        val topPadding = arguments?.getInt(KEY_TOP_PADDING, 0) ?: 0
        binding.recyclerView.setPadding(0, topPadding, 0, 0)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ConcatAdapter(categoryAdapter, adapter)
        binding.scrollTopButton.setOnClickListener(NavigationClickListener(this, NavigationClickListener.NO_TOP_CLICK))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any downward scroll clears isScrollTopClicked. The button shows only when the
                // first visible row is past position 0 and the button has not just been used. For
                // example, with first = 3 and dy = -5 after a tap on the button, it stays hidden
                // until the list scrolls down.
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (dy > 0) isScrollTopClicked = false
                val show = first > 0 && !isScrollTopClicked
                binding.scrollTopButton.imageAlpha = if (show) 255 else 0
                binding.scrollTopButton.visibility = if (show) View.VISIBLE else View.GONE
            }
        })

        view.findViewById<SidebarTopAreaView>(R.id.navigation_page_top_area).onTopAreaClickListener = TopAreaNavigation()

        val owner = viewLifecycleOwner
        // A null state shows no rows.
        viewModel.firstLayerState.observe(owner) { adapter.submit(it?.items.orEmpty()) }
        viewModel.navView.observe(owner) { command ->
            val activity = activity
            // The command runs on the activity, and then the menu's activity finishes.
            if (command != null && activity != null) {
                command.execute(activity)
                activity.finish()
            }
        }
        viewModel.closeAction.observe(owner) { type ->
            when (type) {
                SidebarDialogType.ShareApp -> ShareAppDialog.share(requireActivity())
                SidebarDialogType.ShareAppWithQRCode -> ShareAppDialog.showQrCode(requireActivity())
                null -> Unit
            }
        }
        // Items are built only while the view model has none, so a view made again keeps the rows
        // it already holds.
        if (viewModel.firstLayerState.value == null) {
            val creator = SidebarItemCreator(requireContext())
            val settings = AppConfig.AppSettingsInstance
            // The article, album and video rows come first, each only if its content type is
            // enabled in the shop's settings.
            val infoModules = listOf(
                ContentType.Article to ContentTypeName.Article,
                ContentType.Album to ContentTypeName.Album,
                ContentType.Video to ContentTypeName.Video,
            ).filter { settings.isContentTypeEnabled(it.second) }.map { creator.createTypeItem(it.first) }
            // Language and currency rows are asked for only when there is more than one to choose
            // from.
            val hasLanguage = AppConfig.languageMap.value.size > 1
            val hasCurrency = settings.getCurrencyMap().size > 1
            val hasReferee = settings.isContentTypeEnabled(ContentTypeName.Referee)
            viewModel.setItems(infoModules + SidebarItemsBuilder(creator).buildItems(hasLanguage, hasCurrency, hasReferee))
        }
        // Fetched only while no category rows are held. A failed query and an empty tree both
        // leave the section out, title included. The whole tree loads before anything shows.
        if (categoryRows.isEmpty()) viewLifecycleOwner.lifecycleScope.launch {
            val tree = runCatching { withContext(Dispatchers.IO) { categories(0, 1) } }.getOrDefault(emptyList())
            if (tree.isNotEmpty()) {
                // The section title goes above the top-level categories.
                categoryRows += listOf(SectionTitleItem(getString(R.string.sidebar_category_title))) + tree
                categoryAdapter.notifyDataSetChanged()
            }
        }
    }

    /** The sub-categories of category [id] (0: the shop's root) as rows of [level], each holding its own. */
    private fun categories(id: Int, level: Int): List<RelatedCategoryItem> =
        CategoryInfoQuery(AppConfig.shopId, id).toQueryExecutor().execute().data?.categoryInfo?.subCategories.orEmpty()
            .mapNotNull { sub ->
                val subId = sub?.id ?: return@mapNotNull null
                val title = sub.title.orEmpty()
                // Level 1 makes top rows, level 2 child rows and level 3 grandchild rows. Below
                // level 3 each row's children are fetched at once, one query per category. A
                // sub-category with no id is skipped.
                when (level) {
                    1 -> TopCategoryItem(title, routeDestination(), routeArguments(subId), 0)
                    2 -> ChildCategoryItem(title, routeDestination(), routeArguments(subId), 0)
                    else -> GrandchildCategoryItem(title, routeDestination(), routeArguments(subId), 0)
                }.apply { if (level < 3) nextList = categories(subId, level + 1) }
            }

    /** Opens a category's children under it in the list, or its products (the menu closes). */
    private inner class CategoryTree : SidebarAdapter.SidebarActionListener, SidebarAdapter.SidebarNavigationListener {
        override fun onSectionToggle(groupPosition: Int, itemPosition: Int, childCount: Int) {
            // Only the direct children go in, right below the tapped row. For example, row 2 with
            // three children puts them at positions 3 to 5, and every later row moves down by
            // three.
            categoryRows.addAll(itemPosition + 1, categoryRows[itemPosition].nextList.orEmpty())
            // Every row is bound again, so the rows below take the new positions their clicks read.
            categoryAdapter.notifyDataSetChanged()
        }

        override fun onCollapse(position: Int) {
            // under lists every descendant, nested ones included, so a child that was opened out
            // is removed along with its own children.
            fun under(item: RelatedCategoryItem): List<RelatedCategoryItem> = item.nextList.orEmpty().flatMap { listOf(it) + under(it) }
            val shown = under(categoryRows[position])
            // Rows just below position are removed while they are among those descendants,
            // compared by identity. Each removed row's expend flag is reset, so it shows closed
            // when it next appears.
            while (position + 1 < categoryRows.size && shown.any { it === categoryRows[position + 1] }) {
                categoryRows.removeAt(position + 1).expend = false
            }
            categoryAdapter.notifyDataSetChanged()
        }

        override fun onItemClick(position: Int, item: RelatedCategoryItem?, items: List<RelatedCategoryItem>?, level: Int) {
            // A null item does nothing.
            item?.let { onNavigate(it.navigateName, it.bundle, position) }
        }

        override fun onNavigate(name: String?, bundle: Bundle?, position: Int) {
            val activity = activity ?: return
            // A missing name or a gone activity does nothing. Otherwise the route opens and the
            // menu's activity finishes.
            AppRouter.buildRoute(name ?: return, bundle).navigate(activity, null)
            activity.finish()
        }

        override fun onTrack(category: String?, action: String?, label: String?, value: String?) {
            AnalyticsTracker.getInstance().sendFaEvent(category, action, label, getString(R.string.fa_sidebar), value)
        }
    }

    /** A top shortcut opens its page as the shell's bars do, and the menu closes. */
    private inner class TopAreaNavigation : SidebarTopAreaView.OnTopAreaClickListener {
        private fun open(action: NavigationAction) {
            // Does nothing once the fragment has no activity.
            val activity = activity ?: return
            NavigationActionHandler(activity).navigate(action, null)
            activity.finish()
        }

        override fun onCouponClick() = open(NavigationAction.NavToCoupon)
        override fun onDiscountClick() = open(NavigationAction.NavToDiscount)
        override fun onStaffBoardClick() = open(NavigationAction.NavToBoardList)
        override fun onAnnounceClick() = open(NavigationAction.NavToAnnounce)
        override fun onHistoryClick() = open(NavigationAction.NavToHistory)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters and categoryRows outlive the view; only the binding is dropped, so the old
        // views are not held.
        binding = null
    }

    companion object {
        /**
         * Read in onViewCreated as the list's top padding.
         */
        const val KEY_TOP_PADDING = "bundle.key.top.padding"
    }
}
