package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.callback.dispatch.CallbackDispatcher
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.history.HistoryRetailStore
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment

/**
 * Store selection: one tab for each way to choose a store, in the order of the "tabTypes"
 * argument (every tab type when it is absent).
 */
class SelectRetailStoreFragment : ActionBarFragment() {

    enum class TabType(val value: String) {
        DELIVERY("Delivery"),
        PICKUP("Pickup"),
        SELECT_AREA("SelectArea"),
        HISTORY("History");

        companion object {
            /** Null for a value that names no tab type. */
            fun from(value: String?): TabType? = values().firstOrNull { it.value == value }
        }
    }

    /** The picker's arguments. */
    object Args {
        /** Arguments that show [types] in this order, every tab type when none is given. */
        @JvmStatic
        fun create(vararg types: TabType = TabType.values()): Bundle = Bundle().apply {
            putStringArrayList(ARG_TAB_TYPES, types.mapTo(ArrayList()) { it.value })
        }
    }

    /** How the picker opens. */
    object Mode {
        /** The arguments of the usual picker, with every tab. */
        @JvmStatic
        fun getDefault(): Bundle = Args.create()
    }

    val tabTypes: List<String>
        get() = arguments?.getStringArrayList(ARG_TAB_TYPES) ?: TabType.values().map { it.value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabs = TabLayout(context)
        val pager = ViewPager2(context)
        val types = tabTypes
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = types.size

            override fun createFragment(position: Int): Fragment = when (TabType.from(types[position])) {
                TabType.DELIVERY -> RetailStoreAddressSelectFragment()
                TabType.PICKUP -> RetailStorePickupListFragment()
                TabType.SELECT_AREA -> SelectAreaFragment()
                else -> HistoryRetailStore()
            }
        }
        TabLayoutMediator(tabs, pager, CallbackDispatcher(this)).attach()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    companion object {
        const val ARG_TAB_TYPES = "tabTypes"
    }
}
