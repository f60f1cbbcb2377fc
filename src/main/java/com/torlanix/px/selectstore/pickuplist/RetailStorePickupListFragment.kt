package com.torlanix.px.selectstore.pickuplist

import app.bootstrap.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment

/** The pickup tab of store selection: the stores that offer pickup. */
class RetailStorePickupListFragment : ActionBarFragment() {

    companion object {
        val tabTitleResId = StringRes2.select_retail_store_tab_pickup
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(tabTitleResId)
    }
}
