package com.torlanix.px.selectstore.pickuplist

import app.bootstrap.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup

/** The pickup tab of store selection: the stores that offer pickup, in the store list sheet. */
class RetailStorePickupListFragment : ActionBarFragment() {

    companion object {
        val tabTitleResId = StringRes2.select_retail_store_tab_pickup
    }

    /** Whether the store list sheet was shown: it shows once, when the tab first opens. */
    private var storeListShown = false

    override fun onResume() {
        super.onResume()
        setActionBarTitle(tabTitleResId)
        if (!storeListShown) {
            storeListShown = true
            RetailStoreListPopup().show(childFragmentManager, RetailStoreListPopup::class.java.simpleName)
        }
    }
}
