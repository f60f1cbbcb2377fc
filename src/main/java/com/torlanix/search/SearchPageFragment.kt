/*
 * Runs a search screen that shows its own toolbar and an expanded SearchView, tints the search
 * widgets to the current theme, and lists suggestions, search history and keywords in a
 * RecyclerView. Data reaches the list through two LiveData streams on the view model.
 * searchResults is observed from onAttach and fills the adapter. stateUpdates is observed per view
 * and toggles the progress bar, and on the first FETCHED it pushes suggestStrings to the view
 * model. Item clicks go through itemListener, which updates tracking and the history list and then
 * calls openSearchResult to record the keyword and navigate.
 */
package com.torlanix.search

import android.app.Application
import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bootstrap.AppContext
import app.bootstrap.ColorResources
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.BrivaNorTracker
import app.bootstrap.StringRes2

import app.clicks.TaggedClickListener

import app.navigation2.Navigator

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment

import java.util.ArrayList

import search.adapter.AnalyticsHelper
import search.adapter.LineBindingCancelClickListener
import search.adapter.ReminderState
import search.adapter.SearchAdapter
import search.adapter.SearchHistoryRecorder
import search.adapter.SearchQueryListener

import searchitem.SearchDivider
import search.model.SearchItem
import searchitem.SearchLogFooter
import searchitem.SearchLogItem

import analytics.AnalyticsTracker
import appcontext.AppContextHolder
import consumer.SearchDataConsumer
import theme.ColorRes
import subscriber.ObserverFactory
import theme.ColorUtils
import theme.DrawableFactory
import theme.ThemeManager
import app.ui.tradesorder.ViewUtils

class SearchPageFragment : RetrofitActionBarFragment() {
    /**
     * Assigned in onCreateView, together with adapter and progressBar; the searchResults observer
     * relies on all three being set before its first emission.
     */
    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: SearchAdapter

    private lateinit var progressBar: ProgressBar

    /**
     * Starts at initialValue (0) and becomes loadedState (1) after the first FETCHED state.
     * onResume re-sends suggestions only in the loaded state.
     */
    private var loadState: Int = initialValue
    private val loadedState: Int = 1
    /**
     * The same list instance is handed to setSuggestions both on the first FETCHED and on every
     * later resume.
     */
    private val suggestStrings : ArrayList<String> = arrayListOf()

    /**
     * Lazy so requireContext runs only on first use, after attach. The single recorder is shared
     * by the view model factory and openSearchResult.
     */
    private val searchLogRepoDelegate = lazy { SearchHistoryRecorder(requireContext()) }
    /**
     * Scoped to this fragment's viewModelStore. The factory runs on the first access to viewModel,
     * which happens in onAttach, so the application context is available when the cast runs.
     */
    private val viewModelDelegate = createViewModelLazy(AnalyticsHelper::class, { viewModelStore },
        factoryProducer = {
            ReminderState(context?.applicationContext as Application,
                LineBindingCancelClickListener(),
                searchLogRepoDelegate.value)
        })
    private val viewModel: AnalyticsHelper
            by viewModelDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the fragment itself as lifecycle owner rather than the view, so this one
        // registration outlives view recreation.
        viewModel.searchResults.observe(this, object : AbsObserver<SearchVm>() {
            override fun onChanged(t: SearchVm?) {
                // A null value becomes an empty list, so the progress bar is still hidden and the
                // list is shown.
                val list: MutableList<SearchItem<*>> = t?.items ?: mutableListOf()
                list.let {
                    adapter.addAll(it)
                    progressBar.isVisible = false
                    recyclerView.isVisible = true
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.search_layout, container, false)

        (activity as? SearchPageActivity)?.let {
            it.toolbar?.visibility = View.GONE
        }

        val toolbar = view.findViewById<Toolbar>(IdRes2.activity_main_toolbar)
        toolbar.navigationIcon = DrawableFactory.createIconDrawable(
            toolbar.context,
            iconRes = StringRes2.icon_hamburger,
            color = ThemeManager.get().themeColor(ColorUtils.getDefaultIconColor(), ColorResources.default_sub_theme_color)
        )
        toolbar.setNavigationOnClickListener(TaggedClickListener(this, toolbar))

        initToolbar(toolbar)
        setActionBarTitle(StringRes2.search_page_title)
        val searchView: SearchView = view.findViewById(IdRes2.searchView)
        // Together with the next line, this keeps the SearchView expanded instead of collapsed to
        // an icon.
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false)
        searchView.queryHint = getString(StringRes2.action_search_product)

        ViewUtils.applyStyle(searchView, IdRes2.search_voice_btn)
        ViewUtils.applyStyle(searchView, IdRes2.search_close_btn)
        ViewUtils.applyStyle(searchView, IdRes2.search_mag_icon)
        ViewUtils.applyStyle(searchView, IdRes2.search_button)
        // Backgrounds are wrapped before tinting so DrawableCompat can apply the tint on every API
        // level.
        DrawableCompat.setTint(
            DrawableCompat.wrap(searchView.findViewById<View>(IdRes2.search_plate).background),
            ViewUtils.tintColor())
        DrawableCompat.setTint(
            DrawableCompat.wrap(searchView.findViewById<View>(IdRes2.submit_area).background),
            ViewUtils.tintColor())

        // Reads the private mSearchHintIcon field of the appcompat SearchView by reflection. Any
        // exception, such as a missing field or a failed cast, is swallowed and leaves the hint
        // icon untinted.
        try {
            val field = searchView.javaClass.getDeclaredField("mSearchHintIcon")
            field.isAccessible = true
            DrawableCompat.setTint(DrawableCompat.wrap(field.get(searchView) as Drawable), ViewUtils.tintColor())
        } catch (e: Exception) {
            // nothing
        }
        // 整條游標顏色
        try {
            val resources = searchView.resources
            val drawable: Drawable? = ResourcesCompat.getDrawable(resources,
                DrawableRes2.cursor ,
                searchView.context.theme)
            drawable?.let {
                DrawableCompat.setTint(
                    drawable,
                    ThemeManager.get().themeColor(AppContext.getResources().getColor(ColorResources.color_cursor), ColorResources.default_sub_theme_color)
                )
                // API 29 and above have a public setTextCursorDrawable that accepts the tinted
                // drawable. Older versions only allow setting TextView's private
                // mCursorDrawableRes field to the resource id, so that branch stores the id rather
                // than the tinted object.
                if (Build.VERSION.SDK_INT > 28) {
                    val searchTextView = searchView.findViewById<AutoCompleteTextView>(
                        resources.getIdentifier("search_src_text", "id", searchView.context.getPackageName()))
                    searchTextView.setTextCursorDrawable(drawable)
                } else {
                    val searchText = searchView.findViewById<AutoCompleteTextView>(IdRes2.search_src_text)
                    val field =  TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    field.isAccessible = true
                    field.set(
                        searchText,
                        DrawableRes2.cursor
                    )
                }
            }

        } catch (e: Exception) {
            // nothing
        }
        // The cast requires the fragment to be attached while the view is created.
        val searchManager: SearchManager =
            context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // The nullable cast lets the colour setup below be skipped when the text field is absent.
        val searchText = searchView.findViewById<View>(IdRes2.search_src_text) as EditText?
        searchText?.let {
            it.setTextColor(
                ThemeManager.get().themeColor(
                    AppContextHolder.getInstance().getResources().getColor(ColorRes.font_navi_search),
                    ColorResources.default_sub_theme_color
                )
            )
            it.setHintTextColor(
                ThemeManager.get().themeColor(
                    AppContextHolder.getInstance().getResources().getColor(ColorRes.font_navi_search),
                    ColorResources.default_sub_theme_color
                )
            )
        }

        // Loads the searchable configuration registered for the host activity's component.
        searchView.setSearchableInfo(
            searchManager.getSearchableInfo(
                activity?.componentName)
        )
        searchView.setOnQueryTextListener(SearchQueryListener(this))
        val bundle = Bundle()
        // The shipping type argument travels with the search as app data and is null when the
        // argument is absent.
        bundle.putString("com.torlanix.search.SHIPPING_TYPE", arguments?.getString("com.torlanix.search.SHIPPING_TYPE"))
        searchView.setAppSearchData(bundle)

        this.progressBar = view.findViewById(IdRes2.search_progressbar)
        this.recyclerView = view.findViewById(IdRes2.search_recyclerview)
        this.recyclerView.layoutManager = LinearLayoutManager(container?.context)
        this.adapter = SearchAdapter()
        this.adapter.listener = itemListener
        this.recyclerView.adapter = adapter

        // Reset on each view creation, so a recreated view pushes suggestions again on its first
        // FETCHED.
        loadState = initialValue
        // Bound to viewLifecycleOwner so this observer is removed when the view is destroyed.
        viewModel.stateUpdates.observe(viewLifecycleOwner, object : AbsObserver<SearchViewState>() {
            override fun onChanged(t: SearchViewState?) {
                t?.let {
                    // Any state arriving while the adapter is empty shows the progress bar in
                    // place of the list.
                    if (adapter.itemCount == 0) {
                        recyclerView.isVisible = false
                        progressBar.isVisible = true
                    }
                    when (it) {
                        SearchViewState.FETCHED -> {
                            // For example, the first FETCHED sees 0, calls setSuggestions and sets
                            // loadState to 1. Later FETCHED states are then ignored until the view
                            // is recreated.
                            if (loadState == initialValue) {
                                viewModel.setSuggestions(suggestStrings)
                                loadState = loadedState
                            }
                        }

                        SearchViewState.AUTO_COMPLETE -> {
                            if (adapter.itemCount == 0 && adapter.items.isEmpty()) {
                                progressBar.isVisible = true
                                recyclerView.isVisible = false
                            }
                        }

                        SearchViewState.NO_AUTO_COMPLETE -> {
                            // Handled like a keyword click with autoMessage, so it is tracked as a
                            // hot suggestion and opened without being recorded in history.
                            itemListener.onKeywordClick(it.autoMessage)
                        }

                        else -> {
                        }
                    }
                }
            }
        })

        // The subscription belongs to the view model's compositeDisposable, so it follows the view
        // model's lifetime, and each onCreateView adds another one.
        viewModel.apply {
            compositeDisposable.add(
                repo.fetchSearchData()
                    .doOnNext(SearchDataConsumer(this))
                    .subscribeWith(ObserverFactory.create())
            )
        }
        return view
    }

    override fun onResume() {
        super.onResume()

        // Records a page view on every resume, not just the first.
        val screenName = getString(StringRes2.fa_search)
        AnalyticsTracker.getInstance().trackPageView(screenName, null, null, false)
        BrivaNorTracker.trackPage(activity)

        if (loadState == loadedState) {
            viewModel.setSuggestions(suggestStrings)
        }
    }

    private val itemListener: SearchAdapter.OnSearchActionListener =
        object : SearchAdapter.OnSearchActionListener {

            // Type 1 items are tracked and opened as search history entries, type 4 as
            // autocomplete, type 5 clears history, and type 3 toggles how much history is shown.
            override fun onItemClick(wrapper: SearchItem<*>, position: Int) {
                when (wrapper.type) {
                    1 -> {
                        viewModel.apply {
                            // Moves a tapped history entry to index 1 and republishes the list.
                            // For example, an entry at position 4 is removed and reinserted at 1.
                            // This treats the adapter position as the index in items.
                            if (position != 0 && position != 1) {
                                items.remove(wrapper)
                                items.add(1, wrapper)
                                itemsData.value = items
                            }
                            trackSearch(
                                Category = getString(StringRes2.ga_data_category_search),
                                Action = getString(StringRes2.ga_data_action_search_history),
                                label = wrapper.data.toString())
                        }
                        // isStoreResult true makes openSearchResult record the keyword in history
                        // again.
                        openSearchResult(wrapper.data.toString(),
                            isStoreResult = true,
                            analyticsType = StringRes2.fa_search_type_searchLog)
                    }
                    4 -> {
                        viewModel.trackSearch(
                            Category = getString(StringRes2.ga_data_category_search),
                            Action = getString(StringRes2.ga_data_action_search_suggest),
                            label = wrapper.data.toString())
                        openSearchResult(wrapper.data.toString(),
                            isStoreResult = true,
                            analyticsType = StringRes2.fa_search_type_autoComplete)
                    }
                    5 ->
                        viewModel.apply {
                            // Clears the view model's history and resets the expanded flag. The
                            // next line then wipes every key in the recorder's preferences
                            // synchronously through commit.
                            clearHistory()
                            historyShown = false
                            searchLogRepo.prefs.edit().clear().commit()
                        }
                    3 -> {
                        // 展開或收合搜尋紀錄
                        viewModel.apply {
                            if (!historyShown) {
                                // Expanding inserts the full history list just before the first
                                // SearchDivider.
                                val historyList = buildHistoryList()
                                val insertIndex = items.indexOfFirst { it is SearchDivider }
                                items.addAll(insertIndex, historyList)
                                itemsData.value = items
                                historyShown = true
                            } else {
                                // 收合時只留前三筆搜尋紀錄
                                val removeList = ArrayList<SearchItem<*>>()
                                // With six log entries, the counter reaches 3 after the first
                                // three, so entries four to six are collected; every
                                // SearchLogFooter is also collected.
                                var logCount = 0
                                for (item in items) {
                                    if (item is SearchLogItem) {
                                        if (logCount >= 3) {
                                            removeList.add(item)
                                        } else {
                                            logCount++
                                        }
                                    }
                                    if (item is SearchLogFooter) {
                                        removeList.add(item)
                                    }
                                }
                                // Removal happens after the loop so items is not modified while it
                                // is being iterated.
                                items.removeAll(removeList)
                                itemsData.value = items
                                historyShown = false
                            }
                        }
                    }
                }
            }

            // Keyword clicks are tracked as hot suggestions and are not stored in history.
            override fun onKeywordClick(keyword: String) {
                viewModel.trackSearch(
                    Category = getString(StringRes2.ga_data_category_search),
                    Action = getString(StringRes2.ga_data_action_search_hot_suggest),
                    label = keyword)
                openSearchResult(keyword,
                    isStoreResult = false,
                    analyticsType = StringRes2.fa_search_type_topSearches)
            }

        }

    /**
     * Records the keyword only when isStoreResult is true. It resolves analyticsType as a string
     * resource id and forwards the shipping type, using an empty string when the argument is
     * missing.
     */
    private fun openSearchResult(
        keyword: String,
        isStoreResult: Boolean,
        analyticsType: Int,
    ) {
        if (isStoreResult) {
            searchLogRepoDelegate.value.record(keyword)
        }
        Navigator.openSearchResults(context, keyword, arguments?.getString("com.torlanix.search.SHIPPING_TYPE") ?: "", getString(analyticsType))
    }

    companion object {
        /**
         * Shared start value for loadState; loadedState is 1.
         */
        internal const val initialValue = 0

    }
}
