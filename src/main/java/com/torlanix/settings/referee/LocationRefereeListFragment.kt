/*
 * Shows a searchable, pull-to-refresh list of referee locations fetched from the web API for the
 * configured shop id, sorted by distance from the device when location service is on. Each load
 * replaces the shared locationList, and refreshNearestList and filterLocations build fresh adapter
 * lists from it with title rows inserted. Location permission is checked after the first load and
 * again on activity results, with snackbars limited by per-fragment flags in SnackbarFlags whose
 * callbacks lift the list above the snackbar. Tapping a row opens that location's employee list or
 * a confirmation dialog, chosen by the isEmployeeMode navigation argument.
 */
package com.torlanix.settings.referee

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.R
import app.getAppContext
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarListFragment
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeLocationList
import com.torlanix.data.model.referee.RefereeLocationListInfo
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import device.LayoutInflaterProvider
import dialog.AlertDialogCallbacks
import flags.SnackbarFlags
import app.clicks.TaggedClickListener
import com.torlanix.reward.ActionBarTitleHelper
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import clicklisteners.ClickHandler
import location.LocationUpdateListener
import location.WebViewPostLocation
import navargs.FragmentArgsLazy
import app.navigation2.Navigator
import permission.FragmentPermissionRequest
import permission.Permission
import app.ui.setting.EmailNotifyPreferences
import referee.LocationDistanceComparator
import referee.RefereeLocationsObserver
import referee.RefereeOkClickListener
import referee.RefereeReduceClickListener
import rx.RxHelper
import snackbar.SnackbarStyler
import navigation.target.ContentFragmentNavigation
import theme.ColorUtils
import theme.DrawableFactory
import theme.ThemeManager

class LocationRefereeListFragment : RetrofitActionBarListFragment(), AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key under which SnackbarFlags records this screen's shown and dismissed snackbars.
     */
    private val fragmentName = LocationRefereeListFragment::class.java.simpleName

    internal var pageTracker: EmailNotifyPreferences? = null

    internal var progressBar: ProgressBar? = null

    internal var emptyText: TextView? = null

    internal lateinit var mAdapter: RefereeLocationListAdapter

    /**
     * Unordered copy of the last API response and the source of every displayed list; adapter
     * lists are new lists built from it, so title rows are never added here.
     */
    internal val locationList = ArrayList<RefereeLocationListInfo>()

    private var searchMenuItem: MenuItem? = null

    private var locationManager: NyLocationManagerV2? = null
    private lateinit var mPermissionHelper: PermissionHelper

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var refereeInsert: RefereeInsert? = null

    /**
     * Last text reported by onQueryTextChange.
     */
    var searchQuery: String = ""

    /**
     * Written when the confirmation dialog opens; nothing in this class reads it.
     */
    private var selectedPosition: Int = 0

    val navArgs: LocationRefereeListFragmentArgs by FragmentArgsLazy(LocationRefereeListFragmentArgs::class) {
        requireArguments()
    }

    /**
     * False while the fragment has no context; otherwise reports whether the device location
     * service is on.
     */
    internal val isLocationEnabled: Boolean
        get() {
            val context = context
            return context != null && LayoutInflaterProvider.isLocationServiceOn(context)
        }

    /**
     * With permission granted, starts location updates and, if the location service is off, shows
     * the GPS snackbar unless it was shown before. Without permission, it requests
     * PermissionHelper.permissions, and a grant calls this method again so the granted branch
     * runs.
     */
    internal fun checkLocationPermission() {
        if (locationManager!!.hasLocationPermission()) {
            locationManager!!.startUpdates()

            if (!isLocationEnabled) {
                // 檢查 location 以「後」才檢查 gps 是否打開，並不是沒有給權限就不會檢查
                if (!SnackbarFlags.getInstance().hasShownFlag(fragmentName)) {
                    // The snackbar stays until acted on; shownCallback sets the shown flag, so
                    // later calls skip this block.
                    val snackbar = Snackbar.make(
                        requireView(),
                        String.format(
                            getString(R.string.gps_service_alert_message2),
                            getString(R.string.app_name)
                        ), Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction(getString(R.string.ok), ClickHandler(this))
                        .addCallback(shownCallback)
                        .also { SnackbarStyler.apply(it) }
                    snackbar.show()
                }
            }
        } else {
            mPermissionHelper.requestPermissions(requireActivity(), object : PermissionHelper.PermissionCallbacks {
                override fun onPermissionGranted(permission: Permission) {
                    checkLocationPermission()
                }

                // Denial does nothing here; the check runs again on the next onActivityCreated or
                // on a 998 or 999 activity result.
                override fun onPermissionDenied(requestAgainInvokable: () -> Unit) {}

                override fun showRationale(requestAgainInvokable: () -> Unit) {
                    // The OK action runs requestAgainInvokable through TaggedClickListener;
                    // dismissedCallback sets the flag tested here once the snackbar appears, so
                    // the rationale is shown at most once.
                    if (!SnackbarFlags.getInstance().hasDismissedFlag(fragmentName)) {
                        val snackbar = Snackbar.make(
                            requireView(),
                            R.string.location_permission_snackbar_allow_position_info,
                            Snackbar.LENGTH_INDEFINITE
                        )
                            .setAction(
                                getString(R.string.ok),
                                TaggedClickListener(this@LocationRefereeListFragment, requestAgainInvokable)
                            )
                            .addCallback(dismissedCallback)
                            .also { SnackbarStyler.apply(it) }
                        snackbar.show()
                    }
                }

                override fun onOpenSettings() {
                    // The settings screen's result returns to onActivityResult with request code
                    // 999, which rechecks permission.
                    Navigator.openAppSettings(requireActivity(), 999)
                }

                override fun onCancelled() {}
            }, *PermissionHelper.permissions)
        }
    }


    /**
     * The permission helper and location manager are created here, before onActivityCreated,
     * onResume and onPause dereference locationManager with !!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.referee_specify,
                container, false)

        mPermissionHelper = PermissionHelper(FragmentPermissionRequest(this))
        locationManager = NyLocationManagerV2(mPermissionHelper,
            object : LocationUpdateListener {
                // The first fix re-sorts the list and stops updates, so the order follows a single
                // reading; onResume starts updates again.
                override fun onLocationChanged(location: WebViewPostLocation) {
                    refreshNearestList()
                    this@LocationRefereeListFragment.locationManager!!.stopUpdates()
                    }
                }, null)

        this.pageTracker = EmailNotifyPreferences(context)

        this.progressBar = view.findViewById(R.id.progressbar)
        this.emptyText = view.findViewById<View>(R.id.hide_Text) as TextView
        // Swipe gestures call onRefresh, which reloads from the API.
        this.swipeRefreshLayout = (view.findViewById<SwipeRefreshLayout>(R.id.ptr_layout))
            .also {
                it.setOnRefreshListener(this)
                it.setColorSchemeColors(
                    ThemeManager.getInstance().resolveColor(it.context.resources.getColor(R.color.bg_common_pullrefresh))
                )
            }

        // A blank configured title falls back to the built-in referee title string.
        var title = AppConfig.AppSettingsInstance.getActionBarTitle()
        if (title.isBlank()) {
            title = requireActivity().getString(R.string.actionbar_title_specify_referee)
        }
        if (this.isAdded) ActionBarTitleHelper.setTitle(title, activity)

        return view
    }

    /**
     * The adapter must exist before the load callback or filterLocations touch the lateinit
     * mAdapter; loading is started before the permission check.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mAdapter = RefereeLocationListAdapter(activity)
        listAdapter = mAdapter
        listView.onItemClickListener = this

        loadRefereeLocations()
        checkLocationPermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Both request codes recheck permission; 999 is the code passed to openAppSettings.
            998, 999 -> checkLocationPermission()
        }
    }

    override fun onPause() {
        super.onPause()
        // Updates stop while paused, and the search view is collapsed so the query is not left
        // open on return.
        locationManager!!.stopUpdates()

        searchMenuItem?.collapseActionView()
    }

    override fun onResume() {
        super.onResume()
        locationManager!!.startUpdates()
    }

    /**
     * Shows the progress bar, requests the shop's location list, and lets RefereeLocationsObserver
     * deliver the result to the callback; whichever branch runs, the progress bar is hidden and
     * the swipe indicator reset.
     */
    private fun loadRefereeLocations() {
        val callback = object: RefereeLocationsCallback {
            override fun onLocationsLoaded(refereeLocationList: RefereeLocationList) {
                // 格式化內部儲存的資料，供各排序方式共用
                // 1. 所有位置清單
                locationList.clear()
                locationList.addAll(refereeLocationList.getDatum().LocationList)

                // With location service on, the list is sorted by distance from
                // locationManager.location; otherwise it is shown unsorted under a single title
                // row.
                if (isLocationEnabled) {
                    refreshNearestList()
                } else {
                    // locationList 目前的項目是沒有任何按照順序的
                    val tmpList = ArrayList<RefereeLocationListInfo>()
                    tmpList.addAll(locationList)

                    // 把「全部分店」title 加到 item list 的最一開始
                    val allListTitle = RefereeLocationListInfo(getString(R.string.referee_location_all_list))
                    tmpList.add(0, allListTitle)

                    this@LocationRefereeListFragment.mAdapter.locations = tmpList
                    this@LocationRefereeListFragment.mAdapter.mode = RefereeLocationListAdapter.ListMode.All
                    this@LocationRefereeListFragment.mAdapter.notifyDataSetChanged()

                    this@LocationRefereeListFragment.progressBar!!.visibility = View.GONE
                }
                this@LocationRefereeListFragment.swipeRefreshLayout!!.isRefreshing = false
            }
        }

        // Shown before the request; hidden by refreshNearestList or the else branch of the
        // callback.
        progressBar!!.visibility = View.VISIBLE
        val shopId = AppConfig.AppSettingsInstance.getShopId()
        addDisposable(RxHelper.applySchedulers(TorlaNixApiClient.instance.webApiService
                .getAppRefereeLocationList(shopId))
                .subscribeWith(RefereeLocationsObserver(callback, this)))
    }

    /**
     * Trims characters up to space, lowercases, and matches names by substring. Example: query "
     * Main " becomes "main"; a location named "Main Street" lowercases to "main street", matches,
     * and the list becomes [fit title, that location] in FitSearch mode.
     */
    private fun filterLocations(query: String) {
        val fitList = ArrayList<RefereeLocationListInfo>()
        val subQuery = query.trim { it <= ' ' }.lowercase(Locale.ROOT)
        fitList.clear()

        if (subQuery.isEmpty()) {
            // 如果關鍵字是空的，恢復顯示「所有位置清單」
            fitList.addAll(locationList)

            this.emptyText!!.visibility = View.GONE

            // An empty query rebuilds the nearest layout only when the referee feature is on and
            // location service is enabled; otherwise it shows the all-locations layout.
            if (AppConfig.AppSettingsInstance.isRefereeFeatureOn() && isLocationEnabled) {
                val nearestListTitle = RefereeLocationListInfo(getString(R.string.referee_location_list_open))
                val allListTitle = RefereeLocationListInfo(getString(R.string.referee_location_all_list))

                val location = locationManager!!.location
                val comparator = LocationDistanceComparator(location.latitude, location.longitude)
                // Locations with a blank latitude or longitude are left unsorted and kept after
                // the sorted ones.
                val (withCoords, noCoords) = locationList.partition {
                    !it.Latitude.isNullOrEmpty() && !it.Longitude.isNullOrEmpty()
                }
                fitList.clear()
                fitList.addAll(withCoords.sortedWith(comparator))
                fitList.addAll(noCoords)

                fitList.add(0, nearestListTitle)
                // Same layout and distance order as refreshNearestList.
                if (fitList.size > 2) fitList.add(2, allListTitle)

                this.mAdapter.locations = fitList
                this.mAdapter.mode = RefereeLocationListAdapter.ListMode.Nearest
                this.mAdapter.notifyDataSetChanged()
            } else { // 所有位置清單
                val allListTitle = RefereeLocationListInfo(getString(R.string.referee_location_all_list))
                fitList.add(0, allListTitle)

                this.mAdapter.locations = fitList
                this.mAdapter.mode = RefereeLocationListAdapter.ListMode.All
                this.mAdapter.notifyDataSetChanged()
            }
        } else {
            for (loc in locationList) {
                // Names are lowercased and trimmed the same way as the query; a null Name never
                // matches.
                loc.Name?.lowercase(Locale.ROOT)?.trim { it <= ' ' }?.let {
                    if (it.contains(subQuery)) {
                        fitList.add(loc)
                    }
                }
            }

            // With no match, the adapter's current list is cleared in place and the empty text
            // shown; the mode stays as it was.
            if (fitList.size <= 0) {
                // 顯示「無符合的分店」
                this.emptyText!!.visibility = View.VISIBLE

                this.mAdapter.locations.clear()
                this.mAdapter.notifyDataSetChanged()
            } else {
                // 顯示搜尋結果
                this.emptyText!!.visibility = View.GONE

                val fitListTitle = RefereeLocationListInfo(getString(R.string.referee_location_fit_store))
                fitList.add(0, fitListTitle)
                this.mAdapter.locations = fitList
                this.mAdapter.mode = RefereeLocationListAdapter.ListMode.FitSearch
                this.mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The dialog is not cancelable, so only the OK button closes it; the message may be null.
     */
    fun showBindingFailedDialog(message: String?) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.referee_binding_failed_title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok, AlertDialogCallbacks.dismiss)
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * 按照「距離由近遠」來決定：
     * 「使用定位功能」時才出現 (叫「最近分店」)
     * 置於「所有位置清單」的下方
     */
    private fun refreshNearestList() {
        // Reads the location manager's current location; the same distance order is repeated in
        // filterLocations for an empty query.
        val location = locationManager!!.location
        val latitude = location.latitude
        val longitude = location.longitude

        val comparator = LocationDistanceComparator(latitude, longitude)

        // 設定附近的位置
        val tmpList = ArrayList<RefereeLocationListInfo>()
        val nullList = ArrayList<RefereeLocationListInfo>()
        val notNullList = ArrayList<RefereeLocationListInfo>()

        // A location counts as having coordinates only if both Latitude and Longitude are
        // non-empty.
        for (info in locationList) {
            if (info.Latitude.isNullOrEmpty() || info.Longitude.isNullOrEmpty()) {
                nullList.add(info)
            } else {
                notNullList.add(info)
            }
        }

        // 只排序有座標的位置，沒有座標的放在最後
        tmpList.addAll(notNullList)
        // Collections.sort is stable, so locations at equal distance keep their API order.
        Collections.sort(tmpList, comparator)
        tmpList.addAll(nullList)

        // With an empty locationList the result is just [nearest title], because the all title
        // needs more than two items.
        val nearestListTitle = RefereeLocationListInfo(getString(R.string.referee_location_list_open))
        val allListTitle = RefereeLocationListInfo(getString(R.string.referee_location_all_list))

        // 把「最近分店」title 加到 item list 的最一開始
        tmpList.add(0, nearestListTitle)

        // 把「所有位置清單」title 加到 item list 的第三個位置
        if (tmpList.size > 2) tmpList.add(2, allListTitle)

        mAdapter.locations = tmpList
        mAdapter.mode = RefereeLocationListAdapter.ListMode.Nearest
        mAdapter.notifyDataSetChanged()

        // Also runs from the location-update path, where the bar may already be hidden.
        progressBar!!.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates through the activity's menu inflater rather than the one passed in.
        requireActivity().menuInflater.inflate(R.menu.referee_menu, menu)

        this@LocationRefereeListFragment.searchMenuItem = menu.findItem(R.id.referee_search)

        // 設定 search icon 為 職權指定 theme color
        val icon = DrawableFactory.createIconDrawable(context,
            null,
            R.string.icon_common_search,
            null,
            null,
            0,
            ThemeManager.getInstance().getThemedColor(ColorUtils.getTheme(),(R.color.default_sub_theme_color)),
            0)
        this@LocationRefereeListFragment.searchMenuItem?.icon = icon

        // 設定 searchview
        val searchView = searchMenuItem?.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting filters even before any data has loaded; returning false leaves the
            // SearchView's default handling in place.
            override fun onQueryTextSubmit(s: String): Boolean {
                filterLocations(s)
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                this@LocationRefereeListFragment.searchQuery = s
                // Filtering waits until data has loaded; filtering an empty list would show the
                // no-match text or an empty layout.
                if (this@LocationRefereeListFragment.locationList.size != 0) {
                    filterLocations(this@LocationRefereeListFragment.searchQuery)
                }
                return false
            }
        })
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

        // Rows whose Id is 0 are ignored, so taps on them do nothing.
        if (this.mAdapter.count == 0) { return }

        if (this.mAdapter.locations[position].Id == 0L) {
            return
        }

        // The Long id is passed on as an Int to both the employee list and the OK listener.
        val id = this.mAdapter.locations[position].Id.toInt()
        val name = this.mAdapter.locations[position].Name

        if (this.navArgs.isEmployeeMode) {
            // 開啟該位置的員工清單
            val fragmentActivity = activity
            val bundle = Bundle()
            // The location id and name are passed in the bundle under these keys to
            // RefereeEmployeeListFragment.
            bundle.putInt("com.torlanix.location.id", id)
            bundle.putString("com.torlanix.location.name", name)
            val navigation = ContentFragmentNavigation.create(RefereeEmployeeListFragment::class.java)
            navigation.bundle = bundle
            navigation.open(fragmentActivity)
        } else {
            // 選擇位置後彈窗詢問是否選擇"單一分店"
            this.selectedPosition = position

            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.referee_notice_dialog_title_onlystore)

            // The location name plus two newline strings forms the heading that the 20 dp size
            // span covers.
            val message = name + getString(R.string.nextline) + getString(R.string.nextline)

            // The dialog body follows the heading at the default text size.
            val js = getAppContext().getString(R.string.referee_notice_dialog_content_test)
            val editable = SpannableString(js)

            val titleSize = AbsoluteSizeSpan(20, true)
            val goldMessage = SpannableString(message)
            goldMessage.setSpan(titleSize, 0, goldMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            builder.setMessage(TextUtils.concat(goldMessage, editable))
            // OK gets the chosen location id; the reduce button's listener is given 0.
            builder.setPositiveButton(R.string.ok, RefereeOkClickListener(this, id))
            builder.setNegativeButton(R.string.referee_notice_dialog_reduce, RefereeReduceClickListener(this, 0))
            builder.setCancelable(false)
            builder.show()
        }
    }

    override fun onRefresh() {
        loadRefereeLocations()
    }

    /**
     * Implemented inside loadRefereeLocations and handed to RefereeLocationsObserver along with
     * the fragment.
     */
    interface RefereeLocationsCallback {
        fun onLocationsLoaded(refereeLocationList: RefereeLocationList)
    }

    /**
     * Single instances reused by every snackbar this fragment shows.
     */
    private val shownCallback = ShownFlagSnackbarCallback()
    private val dismissedCallback = DismissedFlagSnackbarCallback()

    /**
     * While a snackbar is visible, the list and the refresh layout get a bottom margin equal to
     * the snackbar's height so rows are not covered; both return early once the view or refresh
     * layout is gone.
     */
    open inner class LocationSnackbarCallback : Snackbar.Callback() {
        override fun onShown(snackbar: Snackbar) {
            if (view == null || swipeRefreshLayout == null)
                return

            val params = RelativeLayout.LayoutParams(
                listView.layoutParams)
            // The same params object is assigned to both the refresh layout and the list.
            params.setMargins(0, 0, 0, snackbar.view.height)
            swipeRefreshLayout!!.layoutParams = params
            listView.layoutParams = params

            // When the list is scrolled to its end and not also showing its first row, the last
            // row is selected after layout so it stays visible above the snackbar.
            val lastIndex = listView.adapter.count - 1
            if (listView.firstVisiblePosition != 0 && listView.lastVisiblePosition == lastIndex) {
                listView.post {
                    // Select the last row so it will scroll into view...
                    listView.setSelection(lastIndex)
                }
            }
        }

        override fun onDismissed(snackbar: Snackbar, event: Int) {
            if (view == null || swipeRefreshLayout == null)
                return

            val params = RelativeLayout.LayoutParams(listView.layoutParams)
            // Dismissal restores a zero bottom margin on both views.
            params.setMargins(0, 0, 0, 0)

            swipeRefreshLayout!!.layoutParams = params
            listView.layoutParams = params
        }
    }

    internal inner class ShownFlagSnackbarCallback : LocationSnackbarCallback() {
        override fun onShown(snackbar: Snackbar) {
            // Sets the shown flag before the margin adjustment, so checkLocationPermission does
            // not show the GPS snackbar again.
            SnackbarFlags.getInstance().shownFlags[fragmentName] = true
            super.onShown(snackbar)
        }
    }

    internal inner class DismissedFlagSnackbarCallback : LocationSnackbarCallback() {
        override fun onShown(snackbar: Snackbar) {
            // Sets the dismissed flag as soon as the rationale snackbar appears, which is what the
            // check in showRationale reads.
            SnackbarFlags.getInstance().dismissedFlags[fragmentName] = true
            super.onShown(snackbar)
        }
    }
}
