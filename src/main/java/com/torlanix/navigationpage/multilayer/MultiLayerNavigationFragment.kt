/*
 * Shows the side menu as two lists, a first layer and a content layer, each driven by its own view
 * model, and both view models are built around one SidebarState whose holder depends on login.
 * onViewCreated wires the lists, then observes the view models' LiveData to fill the adapters,
 * open pages, show share dialogs, send analytics and toggle a progress bar. Row clicks go back
 * into the view models through selector objects. Scroll listeners hand each list's first visible
 * row and pixel offset to status setters.
 */
package com.torlanix.navigationpage.multilayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.sidebar.ContentViewModel
import app.sidebar.FirstLayerViewModel
import app.sidebar.SidebarItemCreator
import app.sidebar.SidebarItemsBuilder
import app.sidebar.SidebarState
import com.torlanix.R
import com.torlanix.navigationpage.FirstLayerAdapter
import config.AppConfig
import contenttype.ContentTypeName
import firstlayer.FirstLayerItem
import content.ContentType
import navigation.ActionCommand
import newsidebar.FirstVisibleSidebarStatus
import sidebar.SidebarStatusDefault
import sidebar.SidebarStatusHolder
import sidebarentry.SidebarEntry
import sidebarentry.SidebarItemEntry
import sidebaritem.FirstLayerItemModel
import sidebarmodel.ContentState
import sidebarmodel.SidebarAnalyticsInfo
import sidebarmodel.SidebarDialogType

/**
 * The side menu in two layers: the first layer lists the menu's rows, the content layer what the
 * selected row holds. A row opens a page (the menu closes), a dialog, or its next layer.
 */
class MultiLayerNavigationFragment : Fragment() {

    private lateinit var firstLayerViewModel: FirstLayerViewModel
    private lateinit var contentViewModel: ContentViewModel
    private lateinit var firstLayerList: RecyclerView
    private lateinit var contentList: RecyclerView
    /**
     * Made with the fragment, before onCreate, but the lambda reads firstLayerViewModel only when
     * a row is clicked, and by then onCreate has set it. A row's analytics info, when present, is
     * sent before the selector runs.
     */
    private val firstLayerAdapter = FirstLayerAdapter { row ->
        row.analyticsInfo?.let(::track)
        FirstLayerItemSelector(firstLayerViewModel)(row)
    }
    private val contentAdapter = ContentAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models get the one state built here, whose holder depends on login.
        val holder = if (AppConfig.isLoggedIn) SidebarStatusHolder else SidebarStatusDefault
        val state = SidebarState(holder)
        // Any class other than FirstLayerViewModel gets a ContentViewModel, hence the unchecked
        // cast. The factory runs only when this fragment's ViewModelStore has no instance yet, so
        // after a recreation the state built above goes unused.
        val provider = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                (if (modelClass == FirstLayerViewModel::class.java) FirstLayerViewModel(state) else ContentViewModel(state)) as T
        })
        firstLayerViewModel = provider.get(FirstLayerViewModel::class.java)
        contentViewModel = provider.get(ContentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.multi_layer_navigation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstLayerList = view.findViewById(R.id.multi_layer_first_layer)
        contentList = view.findViewById(R.id.multi_layer_content)
        val progress = view.findViewById<ProgressBar>(R.id.multi_layer_progress)
        firstLayerList.layoutManager = LinearLayoutManager(requireContext())
        firstLayerList.adapter = firstLayerAdapter
        contentList.layoutManager = LinearLayoutManager(requireContext())
        contentList.adapter = contentAdapter
        firstLayerList.addOnScrollListener(StatusListener(FirstLayerStatusSetter(firstLayerViewModel)))
        contentList.addOnScrollListener(StatusListener(ContentStatusSetter(contentViewModel)))

        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed and
        // are added afresh on the next onViewCreated.
        val owner = viewLifecycleOwner
        firstLayerViewModel.firstLayerState.observe(owner) { firstLayerAdapter.submit(it?.items.orEmpty()) }
        contentViewModel.contentState.observe(owner) { showContent(it) }
        firstLayerViewModel.navView.observe(owner) { open(it) }
        contentViewModel.navView.observe(owner) { open(it) }
        firstLayerViewModel.openAction.observe(owner) { it?.let { payload -> firstLayerViewModel.sidebarState.contentState.value = payload } }
        contentViewModel.openAction.observe(owner) { it?.let { payload -> contentViewModel.sidebarState.contentState.value = payload } }
        firstLayerViewModel.closeAction.observe(owner) { it?.let(::showDialog) }
        contentViewModel.closeAction.observe(owner) { it?.let(::showDialog) }
        contentViewModel.analyticsInfo.observe(owner) { it?.let(::track) }
        // Both view models drive the same progress bar, so whichever emitted last decides; a null
        // value hides it.
        firstLayerViewModel.isRefereeLoading.observe(owner) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }
        contentViewModel.isRefereeLoading.observe(owner) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }

        // Items are built only when the retained view model has no first-layer state yet, so a
        // recreated view keeps the existing rows.
        if (firstLayerViewModel.firstLayerState.value == null) {
            firstLayerViewModel.setItems(buildItems())
        }
        // Scrolls the first layer back to the stored status; a null status leaves the list where
        // it is.
        firstLayerViewModel.sidebarState.statusHolder.firstLayerStatus?.let { scrollTo(firstLayerList, it) }
    }

    /**
     * Type rows come first, only for enabled types and in the order Article, Album, Video,
     * followed by the builder's rows; with Album disabled, for example, the list starts Article,
     * Video.
     */
    private fun buildItems(): List<FirstLayerItemModel> {
        val creator = SidebarItemCreator(requireContext())
        val settings = AppConfig.AppSettingsInstance
        val infoModules = listOf(
            ContentType.Article to ContentTypeName.Article,
            ContentType.Album to ContentTypeName.Album,
            ContentType.Video to ContentTypeName.Video,
        ).filter { settings.isContentTypeEnabled(it.second) }.map { creator.createTypeItem(it.first) }
        // A language or currency row is asked for only when there is a choice: a map of size 1
        // gives false.
        val hasLanguage = AppConfig.languageMap.value.size > 1
        val hasCurrency = settings.getCurrencyMap().size > 1
        val hasReferee = settings.isContentTypeEnabled(ContentTypeName.Referee)
        return infoModules + SidebarItemsBuilder(creator).buildItems(hasLanguage, hasCurrency, hasReferee)
    }

    private fun showContent(state: ContentState?) {
        // A wrapped action shows as its single entry and a loaded state shows its items. A state
        // with a parent puts the parent's child items from the shared state before its own items.
        // Null clears the list.
        val rows: List<SidebarEntry> = when (state) {
            is ContentState.SidebarActionWrapper -> listOf(state.entry)
            is ContentState.ContentStateLoaded -> state.items
            is ContentState.ContentStateWithItems ->
                contentViewModel.sidebarState.getChildItems(state.parentItem).orEmpty() + state.items
            null -> emptyList()
        }
        contentAdapter.submit(rows)
        // Every content update scrolls the content list to the position and offset the initial
        // status getter returns.
        scrollTo(contentList, ContentInitStatusGetter(contentViewModel)())
    }

    /** Opens the page of a row; the menu closes behind it. */
    private fun open(command: ActionCommand?) {
        // Does nothing while the fragment is detached or for a null command; finish runs only
        // after execute has been called.
        val activity = activity ?: return
        command ?: return
        command.execute(activity)
        activity.finish()
    }

    private fun showDialog(type: SidebarDialogType) {
        when (type) {
            SidebarDialogType.ShareApp -> ShareAppDialog.share(requireActivity())
            SidebarDialogType.ShareAppWithQRCode -> ShareAppDialog.showQrCode(requireActivity())
        }
    }

    private fun track(info: SidebarAnalyticsInfo) {
        // Each side-menu event carries the R.string.fa_sidebar text alongside the row's category,
        // action, label and value.
        AnalyticsTracker.getInstance().sendFaEvent(info.category, info.action, info.label, getString(R.string.fa_sidebar), info.value)
    }

    /**
     * The cast holds because onViewCreated gives both lists a LinearLayoutManager.
     */
    private fun scrollTo(list: RecyclerView, status: FirstVisibleSidebarStatus) {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(status.position, status.offset)
    }

    /** Hands the list's first visible row on to [onStatus] as the list scrolls. */
    private class StatusListener(private val onStatus: (FirstVisibleSidebarStatus) -> Unit) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val position = manager.findFirstVisibleItemPosition()
            if (position == RecyclerView.NO_POSITION) return
            // top is the row's pixel offset from the list's top edge, negative when the row is
            // partly scrolled off; it falls back to 0 when no view is laid out at that position.
            val top = manager.findViewByPosition(position)?.top ?: 0
            onStatus(FirstVisibleSidebarStatus(position, top))
        }
    }

    /**
     * Inner, so the click handler can reach contentViewModel; it reuses the first layer's row
     * holder.
     */
    private inner class ContentAdapter : RecyclerView.Adapter<FirstLayerAdapter.RowHolder>() {
        private var rows: List<SidebarEntry> = emptyList()

        fun submit(items: List<SidebarEntry>) {
            rows = items
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstLayerAdapter.RowHolder =
            FirstLayerAdapter.RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.multi_layer_item, parent, false))

        override fun onBindViewHolder(holder: FirstLayerAdapter.RowHolder, position: Int) {
            when (val row = rows[position]) {
                is SidebarItemEntry -> {
                    // Holders are recycled, so each branch sets the icon, title, selected, enabled
                    // and click state in full. An item row has no icon and is never shown as
                    // selected.
                    holder.icon.text = ""
                    holder.title.text = row.title
                    holder.itemView.isSelected = false
                    holder.itemView.isEnabled = true
                    holder.itemView.setOnClickListener {
                        // A row without analytics info sends one with its title as the label and
                        // every other field null.
                        ContentItemSelector(contentViewModel)(row.action, row.analyticsInfo ?: SidebarAnalyticsInfo(null, null, row.title, null))
                    }
                }
                is SidebarEntry.SidebarEntryBuilder -> {
                    holder.icon.text = row.actionIconText.orEmpty()
                    holder.title.text = row.actionTitle.orEmpty()
                    holder.itemView.isSelected = row.isChecked
                    holder.itemView.isEnabled = row.isActionEnable
                    // Builder rows take no clicks here, and clearing the listener stops a recycled
                    // holder from keeping an item row's click.
                    holder.itemView.setOnClickListener(null)
                }
            }
        }
    }
}
