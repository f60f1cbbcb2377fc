package com.torlanix.px.selectstore.selectarea

import app.bootstrap.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment

/** The area tab of store selection: stores found by city and area. */
class SelectAreaFragment : ActionBarFragment() {

    companion object {
        val tabTitleResId = StringRes2.select_retail_store_tab_area
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(tabTitleResId)
    }
}
