/*
 * Shows retail stores on a Google map in a fragment and lets the user pick one by tapping its
 * marker, then confirm or open search through two clickable layouts. The store list and current
 * selection live in RetailStorePickupViewModel: onCreate fills it from the arguments, onMapReady
 * configures the map and starts observing list and selection, and marker taps and camera gestures
 * call selectStore. The selected store's marker is drawn large and is shrunk back when the
 * selection changes. A user drag deselects and slides the detail card and confirm bar away, and
 * the search bar fades back in once the camera settles. The fragment forwards its lifecycle calls
 * to the MapView.
 */
package com.torlanix.px.selectstore.pickupmap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import app.bootstrap.DrawableResources
import app.bootstrap.IdResources
import app.bootstrap.LayoutResources
import app.bootstrap.StringResources
import theme.ThemeManager
import storemap.LiveDataObserver
import storemap.RetailStorePickupViewModel
import storemap.ViewClickListener
import parser.StringToIntParser

class RetailStorePickupMap : ActionBarFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener {

    lateinit var rootView: View
    lateinit var mapView: MapView
    lateinit var retailStoreDetail: CardView
    lateinit var retailStoreConfirmView: ConstraintLayout
    lateinit var searchLayout: ConstraintLayout
    lateinit var progressBar: ProgressBar

    lateinit var storeNameText: TextView
    lateinit var storeAddressText: TextView
    lateinit var pickUpTimeText: TextView
    lateinit var weekdayOpenTimeText: TextView
    lateinit var weekendOpenTimeText: TextView

    lateinit var map: GoogleMap
    /**
     * True only from the start of a gesture-driven camera move until the next idle callback; moves
     * started by code set it false, so they never trigger the search-bar fade-in.
     */
    var isCameraMoving = false
    /**
     * Read from the arguments in onCreate; it only chooses which action bar title
     * onCreateOptionsMenu shows.
     */
    var isRetailStoreEnableMode = false

    lateinit var viewModel: RetailStorePickupViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Scoped to this fragment, so the store list and selection survive configuration changes
        // but not the fragment itself.
        viewModel = ViewModelProvider(this).get(RetailStorePickupViewModel::class.java)

        // Without arguments the view model list is left untouched; a missing list key gives an
        // empty list, and a missing mode flag means false.
        arguments?.let {
            isRetailStoreEnableMode = it.getBoolean("arg_is_retail_store_enable_mode", false)
            val retailStoreWrappers: ArrayList<RetailStoreWrapper>? = it.getParcelableArrayList("arg_retail_store_list")
            viewModel.setRetailStoreList(retailStoreWrappers ?: ArrayList())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        rootView = inflater.inflate(LayoutResources.retail_store_map, container, false)
        storeNameText = rootView.findViewById(IdResources.retail_store_map_store_name)
        storeAddressText = rootView.findViewById(IdResources.retail_store_map_store_address)
        pickUpTimeText = rootView.findViewById(IdResources.retail_store_map_pick_up_time)
        weekdayOpenTimeText = rootView.findViewById(IdResources.retail_store_map_store_weekday_open_time)
        weekendOpenTimeText = rootView.findViewById(IdResources.retail_store_map_store_weekend_open_time)
        retailStoreDetail = rootView.findViewById(IdResources.retail_store_map_store_detail_view)
        retailStoreConfirmView = rootView.findViewById(IdResources.retail_store_map_confirm_btn_view)
        mapView = rootView.findViewById(IdResources.retail_store_map_view)
        searchLayout = rootView.findViewById(IdResources.retail_store_map_search)
        progressBar = rootView.findViewById(IdResources.retail_store_map_progressbar)

        with(ThemeManager.getInstance().getThemeColor()) {
            rootView.findViewById<IconTextView>(IdResources.retail_store_map_search_icon).setTextColor(this)
            rootView.findViewById<TextView>(IdResources.retail_store_map_search_text).setTextColor(this)
        }

        // MapView needs onCreate forwarded before getMapAsync; onMapReady is called back once the
        // map is usable.
        mapView.onCreate(bundle)
        mapView.getMapAsync(this)
        // Makes onCreateOptionsMenu run, which sets the title and hides the host activity's own
        // menu.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        retailStoreConfirmView.setOnClickListener(ViewClickListener(this, 0))

        searchLayout.setOnClickListener(ViewClickListener(this, 1))

        viewModel.navigationEvent.value.observe(viewLifecycleOwner, LiveDataObserver(this, 0))

        viewModel.loadingEvent.value.observe(viewLifecycleOwner, LiveDataObserver(this, 1))

        viewModel.messageEvent.value.observe(viewLifecycleOwner, LiveDataObserver(this, 2))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The title follows the mode flag; the activity menu is hidden and refreshed only when the
        // host is SelectRetailStoreActivity, and any other host keeps its menu.
        setActionBarTitle(if (isRetailStoreEnableMode) getString(StringResources.actionbar_title_select_retail_store_map) else
            getString(StringResources.actionbar_title_select_history_retail_store))

        (context as? SelectRetailStoreActivity)?.let {
            it.setMenuVisible(false)
            it.refreshMenu()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // init google map
        map = googleMap
        val retailStoreWrapper: RetailStoreWrapper? = viewModel.getSelectedRetailStore()
        // Zoom limits and the initial camera are set only when a store is already selected; the
        // listeners are set and the toolbar is turned off in every case.
        if (retailStoreWrapper != null) {
            with(map) {
                setMinZoomPreference(11.0f)
                setMaxZoomPreference(15.0f)
                // The camera jumps to the store at once, then zoom animates to 15, the same value
                // as the max preference, so the view ends fully zoomed in on the store.
                moveCamera(CameraUpdateFactory.newLatLng(LatLng(retailStoreWrapper.latitude, retailStoreWrapper.longitude)))
                animateCamera(CameraUpdateFactory.zoomTo(15f))
            }
        }
        with(map) {
            uiSettings.isMapToolbarEnabled = false
            // Registering the fragment here is what connects onMarkerClick, onCameraMoveStarted
            // and onCameraIdle to this map.
            setOnMarkerClickListener(this@RetailStorePickupMap)
            setOnCameraMoveStartedListener(this@RetailStorePickupMap)
            setOnCameraIdleListener(this@RetailStorePickupMap)
        }

        // Attached here rather than in onViewCreated, so these observers only start once the map
        // exists and map is initialised.
        viewModel.retailStoreList.observe(viewLifecycleOwner, LiveDataObserver(this, 3))

        viewModel.selectedStoreId.observe(viewLifecycleOwner, LiveDataObserver(this, 4))
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only user gestures deselect; animations started by moveCameraToPosition or onMapReady
        // report another reason and just clear the flag.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            isCameraMoving = true
            // Must run before selectStore(null), because it finds the marker to shrink through the
            // still-current selection.
            resetSelectedMarkerIcon()
            // Both panels must still be showing, so a drag while either is hidden does not slide
            // them again.
            if (retailStoreDetail.visibility != View.GONE && retailStoreConfirmView.visibility != View.GONE) {
                // The card slides down by its height in 200 ms and the confirm bar in 150 ms, each
                // ending GONE.
                slideViewVertically(retailStoreDetail, View.GONE, 200)
                slideViewVertically(retailStoreConfirmView, View.GONE, 150)
            }
            viewModel.selectStore(null)
        } else {
            isCameraMoving = false
        }
    }

    override fun onCameraIdle() {
        // Fades the search bar back only after a user drag; idles that follow code-driven moves,
        // such as the pan in onMarkerClick, leave it hidden.
        if (isCameraMoving) {
            isCameraMoving = false
            fadeViewAlpha(searchLayout, VisibilityMode.FADE_IN, 300)
        }
    }

    override fun onMarkerClick(clickedMarker: Marker): Boolean {
        // The tag is turned into text (a null tag becomes "null") and parsed; if that gives no
        // Int, the tap is consumed with nothing changed. Returning true on every path stops the
        // map's default marker handling, which centres the camera and opens an info window.
        val clickedMarkerStoreId: Int = StringToIntParser.toIntOrNull("" + clickedMarker.tag) ?: return true
        // The fade-out happens even when the tap is on the store that is already selected.
        fadeViewAlpha(searchLayout, VisibilityMode.FADE_OUT, 200)
        // 所選門市相同
        val retailStoreWrapper: RetailStoreWrapper? = viewModel.getSelectedRetailStore()
        if (retailStoreWrapper != null) {
            // Tapping the current selection changes no icon, selection or camera, and the search
            // bar stays faded.
            if (clickedMarkerStoreId == retailStoreWrapper.id) {
                return true
            }
        }
        // Looked up by id in the view model list; if no store matches, the marker keeps its icon,
        // but the id is still selected below.
        val clickedRetailStoreWrapper: RetailStoreWrapper? = viewModel.retailStoreList.value.firstOrNull { it.id == clickedMarkerStoreId}
        clickedRetailStoreWrapper?.also {
            clickedMarker.setIcon(createMarkerIcon(isLarge = true, isFullOrder = it.isFullOrder))
        }
        // 不是所選門市
        resetSelectedMarkerIcon()
        viewModel.selectStore(clickedMarkerStoreId)

        // Pans to the marker and keeps zoom, tilt and bearing; this is not a gesture, so it
        // neither deselects nor fades the search bar back in.
        moveCameraToPosition(clickedMarker.position)
        return true
    }

    /**
     * 設定選擇相機自身圖標
     * @param isLarge 大 icon / 小 icon
     * @param isFullOrder 是否為全配
     */
    fun createMarkerIcon(isLarge: Boolean, isFullOrder: Boolean): BitmapDescriptor? {
        // Size comes from isLarge and the drawable variant from isFullOrder, giving four possible
        // drawables.
        val iconId = if (isLarge) {
            if (isFullOrder) {
                DrawableResources.px_marker_full_order_large
            } else {
                DrawableResources.px_marker_large
            }
        } else {
            if (isFullOrder) {
                DrawableResources.px_marker_full_order_normal
            } else {
                DrawableResources.px_marker_normal
            }
        }

        // The drawable is rasterised at its intrinsic size into an ARGB_8888 bitmap because the
        // map marker takes a BitmapDescriptor. It needs a positive intrinsic width and height,
        // since createBitmap rejects zero or negative sizes. A missing resource yields null.
        val vectorDrawable = ResourcesCompat.getDrawable(resources, iconId, null)
        return if (vectorDrawable != null) {
            val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } else {
            null
        }
    }

    /**
     * 移動相機到 latLng
     * @param latLng 移動位置
     */
    fun moveCameraToPosition(latLng: LatLng) {
        with(map) {
            // The builder starts from the current camera, so only the target changes; the
            // animation lasts 300 ms and has no completion callback.
            val cameraPosition = CameraPosition.builder(cameraPosition).target(latLng).build()
            animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 300, null)
        }
    }

    /**
     * 設定選取相機圖標回復為一般圖標
     */
    fun resetSelectedMarkerIcon() {
        // Does nothing when no store is selected.
        val retailStoreWrapper: RetailStoreWrapper = viewModel.getSelectedRetailStore() ?: return
        val selectedRetailStoreId = retailStoreWrapper.id

        var lastSelectedMarker: Marker? = null
        // Linear scan of the view model markers: the first one whose tag parses to the selected id
        // wins, and markers with unparsable tags are skipped; if none matches, no icon changes.
        for (marker in viewModel.markers.value) {
            val markerStoreId = StringToIntParser.toIntOrNull("" + marker.tag) ?: continue
            if (markerStoreId == selectedRetailStoreId) {
                lastSelectedMarker = marker
                break
            }
        }


        lastSelectedMarker?.setIcon(createMarkerIcon(isLarge = false, isFullOrder = retailStoreWrapper.isFullOrder))
    }

    /**
     * fadeInOrOut takes a VisibilityMode value, and any value other than FADE_IN fades out.
     */
    fun fadeViewAlpha(viewGroup: ViewGroup, fadeInOrOut: Int, duration: Long) {
        if (fadeInOrOut == VisibilityMode.FADE_IN) {
            // If is visible, there is no need for animation
            if (viewGroup.visibility == View.VISIBLE) {
                return
            }
            val animator = ObjectAnimator.ofFloat(viewGroup, "alpha", 0f, 1f).setDuration(duration)
            animator.interpolator = AccelerateInterpolator()
            // Alpha is forced to 0 and the view made visible as the animation starts, so the view
            // never shows at full alpha before fading in.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    viewGroup.apply {
                        alpha = 0F
                        visibility = View.VISIBLE
                    }
                }
            })
            animator.start()
        } else {
            // With a single target value the animation runs from the current alpha to 0, for
            // example 1 → 0 over 200 ms, and then sets GONE; the view is left at alpha 0, which is
            // why fade-in restarts from 0.
            val animator = ObjectAnimator.ofFloat(viewGroup, "alpha", 0f).setDuration(duration)
            animator.interpolator = AccelerateInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewGroup.visibility = View.GONE
                }
            })
            animator.start()
        }
    }

    /**
     * @param viewGroup 動態改變屬性作用的對象
     * @param visibilityMode 是 View.VISIBLE 還是 View.GONE 最終的效果是View是否可見
     * @param duration 效果持續的時間。單位：毫秒
     */
    fun slideViewVertically(viewGroup: ViewGroup, visibilityMode: Int, duration: Long) {
        // The offset is the measured height. With 120 px, VISIBLE moves the view up by 120 and
        // GONE moves it down by 120. translationYBy is relative, so a hide followed by a show
        // returns the view to where it started.
        val intToDown = viewGroup.measuredHeight.toFloat()
        val offset = if (visibilityMode == View.VISIBLE) {
            -intToDown
        } else{
            intToDown
        }

        // When showing, visibility is set at the start so the view slides in visibly; when hiding,
        // it is set at the end so the view stays on screen while it slides out.
        val startListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                viewGroup.visibility = View.VISIBLE
            }
        }
        val endListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                viewGroup.visibility = View.GONE
            }
        }

        viewGroup.apply {
            animate()
                .translationYBy(offset)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(duration)
                .setListener(if (visibilityMode != View.VISIBLE) endListener else startListener)
                .start()
        }
    }

    override fun onResume() {
        super.onResume()
        // The MapView relies on the host forwarding these lifecycle calls; resume and pause follow
        // the fragment's foreground state.
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroyView() {
        // The map is destroyed with the fragment's view, before super, because each onCreateView
        // inflates a new MapView.
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwarded so the map can release memory when the system runs low.
        mapView.onLowMemory()
    }

    /**
     * Fade directions for fadeViewAlpha, set equal to View.VISIBLE and View.GONE so each constant
     * matches the visibility its fade leaves behind.
     */
    private object VisibilityMode {
        const val FADE_IN = View.VISIBLE
        const val FADE_OUT = View.GONE
    }
}
