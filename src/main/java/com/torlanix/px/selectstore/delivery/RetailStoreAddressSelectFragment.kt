package com.torlanix.px.selectstore.delivery

import app.bootstrap.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment

/** The delivery tab of store selection: the member's delivery addresses. */
class RetailStoreAddressSelectFragment : ActionBarFragment() {

    companion object {
        val tabTitleResId = StringRes2.select_retail_store_tab_delivery
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(tabTitleResId)
    }
}
