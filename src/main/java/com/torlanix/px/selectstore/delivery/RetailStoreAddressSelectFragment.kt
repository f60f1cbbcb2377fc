package com.torlanix.px.selectstore.delivery

import app.bootstrap.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup

/** The delivery tab of store selection: the stores that deliver to the member's address, in the store list sheet. */
class RetailStoreAddressSelectFragment : ActionBarFragment() {

    companion object {
        val tabTitleResId = StringRes2.select_retail_store_tab_delivery
    }

    /** Whether the store list sheet was shown: it shows once, when the tab first opens (a re-created tab keeps its sheet). */
    private var storeListShown = false

    override fun onResume() {
        super.onResume()
        setActionBarTitle(tabTitleResId)
        val tag = RetailStoreListPopup::class.java.simpleName
        if (!storeListShown && childFragmentManager.findFragmentByTag(tag) == null) {
            RetailStoreListPopup().show(childFragmentManager, tag)
        }
        storeListShown = true
    }
}
