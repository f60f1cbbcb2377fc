/*
 * Action bar fragment for the store history tab that, once its options menu is created, sets the
 * toolbar title and asks a hosting SelectRetailStoreActivity to update its action bar.
 */
package com.torlanix.px.selectstore.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import app.bootstrap.StringRes2

@StabilityInferred(parameters = 0)
class HistoryRetailStore : ActionBarFragment() {

    companion object {
        /**
         * Tab label resource, readable without creating the fragment.
         */
        val tabTitleResId = StringRes2.select_retail_store_tab_history
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val title = context?.getString(StringRes2.actionbar_title_select_history_retail_store).orEmpty()
        // The title is set only while the fragment is added to its host.
        if (isAdded) {
            actionBarHelper.setTitle(title, toolbar)
        }
        // The safe cast yields null under any other host, so the update is skipped.
        val retailStoreActivity = context as? SelectRetailStoreActivity
        retailStoreActivity?.updateActionBar(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Opts into the options menu so onCreateOptionsMenu runs; the view itself comes from the
        // base class.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
