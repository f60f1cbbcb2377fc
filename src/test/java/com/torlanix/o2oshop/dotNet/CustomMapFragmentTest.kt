/*
 * Drives the store-map screen under Robolectric. It loads the shop's stores through the app's API
 * client, opens the map through the navigator, and finds the map fragment in the holder activity's
 * content frame. Dynamic proxies answer the camera-update factory's and the map delegate's calls,
 * and the test fires the ready callback itself. It then checks that each located store gets a
 * marker, and that tapping one marker and then the navigate button starts a geo view intent for
 * that store.
 */
package com.torlanix.o2oshop.dotNet

import android.app.Activity
import android.content.Intent
import android.view.View
import app.navigation2.Navigator
import app.storemap.MapReadyCallback
import app.storemap.MarkerClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.base.api.TorlaNixApiClientV2
import config.NyConfig
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun
import java.lang.reflect.Proxy

/**
 * J100 store map: it opens (Play services' version is declared), and once the map is ready (a call Robolectric's
 * Play services never make, so the test makes it) each store gets a marker; a tapped marker's store is navigated to.
 */
@RunWith(RobolectricTestRunner::class)
class CustomMapFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            // @BeforeClass runs this once before the class's tests, so both tests share the one
            // started shop.
            ShopRun.start()
        }
    }

    /**
     * Each proxy appends the name of every method called on it here. The list's size when a proxy
     * is made also becomes that proxy's id.
     */
    private val calls = mutableListOf<String>()

    /** A map engine that answers every call with nothing (a marker with its place), and notes the calls. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> engine(type: Class<T>, place: LatLng? = null): T = "v${calls.size}".let { id -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        calls += method.name
        // Only a call whose first argument is MarkerOptions yields a marker proxy, and that proxy
        // carries the options' position.
        val options = args?.firstOrNull() as? MarkerOptions
        when {
            options != null -> engine(method.returnType, options.position)
            // A LatLng getter returns the captured place. That is null for engines made without
            // one, and the marker's position otherwise.
            method.returnType == LatLng::class.java -> place
            // String getters return the proxy's id. For example, a proxy made after two noted
            // calls answers "v2", so proxies made at different points in the call list report
            // different ids.
            method.returnType == String::class.java -> id
            // Methods returning a primitive need a non-null value, because a proxy whose handler
            // returns null for a primitive return type throws NullPointerException.
            method.returnType == Boolean::class.javaPrimitiveType -> false
            method.returnType == Int::class.javaPrimitiveType -> 0
            method.returnType == Float::class.javaPrimitiveType -> 0f
            // Other interface-typed results get a fresh proxy, built recursively, while asBinder
            // answers null.
            method.returnType.isInterface && method.name != "asBinder" -> engine(method.returnType)
            else -> null
        }
    } as T }

    @Test
    fun everyStoreGetsAMarkerThatNavigates() {
        // The stores come from the same API service the app calls. If datum is null, the test
        // fails here.
        val stores = TorlaNixApiClientV2.webApiService.getLocationList(NyConfig.getShopId()).blockingFirst().datum!!
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Navigation only records a started intent on the plain activity. The next line builds the
        // holder activity from that intent.
        Navigator.openCustomMap(from, ArrayList(stores), "")
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val map = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as CustomMapFragment
        // The camera-update factory gets a proxy delegate, so camera updates built once the map is
        // ready do not hit an uninitialised factory.
        CameraUpdateFactory.zza(engine(ICameraUpdateFactoryDelegate::class.java))
        val googleMap = GoogleMap(engine(IGoogleMapDelegate::class.java))
        // This must run after both proxies exist, since the marker checks below depend on what
        // happens when the map becomes ready.
        MapReadyCallback(map).onMapReady(googleMap)

        // Stores without a latitude get no marker, so the expected count leaves them out.
        assertEquals(stores.count { it.latitude != null }, map.markerItems.size)
        // The test uses the store at index 1, so the list must hold at least two stores.
        val item = map.markerItems.values.first { it.location.name == stores[1].name }
        MarkerClickListener(map).onMarkerClick(item.marker)
        // The navigate button is checked for visibility right after the marker click.
        assertEquals(View.VISIBLE, map.navigateButton.visibility)
        map.navigateButton.performClick()
        val navigate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, navigate.action)
        // The expected URI carries the store's latitude and longitude after q=, followed by its
        // URI-encoded name in parentheses.
        assertEquals("geo:0,0?q=${stores[1].latitude},${stores[1].longitude}(${android.net.Uri.encode(stores[1].name)})", navigate.data.toString())
    }
}
