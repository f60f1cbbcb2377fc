/*
 * Keeps one child page in a frame whose generated id survives re-creation. The online shop's home
 * goes in on first start. After that, each shopType value goes to a CallbackObserver bound to this
 * fragment, which can rebuild the page through createFragmentFor and showFragment.
 */
package com.torlanix.px.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.observers.CallbackObserver
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import shoptype.ShopType

/**
 * The PX main page: hosts the online shop's home or the retail store's product list. A change of
 * [shopType] swaps the page, unless switching is turned off or the change was made by this page
 * itself ([ignoreNextChange]).
 */
class PxShopMainFragment : Fragment() {

    val shopType = MutableLiveData<ShopType>()
    var isSwitchingDisabled = false
    var ignoreNextChange = false

    /**
     * The saved id is restored in onCreate, so the child manager can put its restored pages back
     * into this same container.
     */
    private var containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { containerId = it.getInt(KEY_CONTAINER_ID, containerId) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = containerId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on a fresh start: after re-creation the child manager already restores the shown
        // page, and replacing it would drop that state.
        if (savedInstanceState == null) {
            showFragment(createFragmentFor(ShopType.OnlineShop))
        }
        shopType.observe(viewLifecycleOwner, CallbackObserver(this))
    }

    fun createFragmentFor(type: ShopType): Fragment = when (type) {
        ShopType.OnlineShop -> ShopMainFragmentV2()
        ShopType.RetailStore -> PxSalePageListMainFragment()
    }

    fun showFragment(fragment: Fragment) {
        // commit() runs later, not at once, so the new page is not yet attached when this returns.
        childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    private companion object {
        const val KEY_CONTAINER_ID = "px_shop_main_container_id"
    }
}
