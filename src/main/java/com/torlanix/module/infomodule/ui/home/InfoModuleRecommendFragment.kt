package com.torlanix.module.infomodule.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.dispatch.CallbackDispatcher
import recommendation.list.RecommendationAdapter

/**
 * The recommended info module entries (articles, albums and videos); a tapped entry opens its own
 * page, tracked as opened from [getNavigationSource].
 */
class InfoModuleRecommendFragment : Fragment() {

    /** The entries shown; the host fills its items and notifies it. */
    val adapter = RecommendationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before the list lays out, since the adapter hands it to each holder it creates
        adapter.itemDecoration = CallbackDispatcher(this)
        return RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
    }

    /** The screen this list is shown on: the argument the host gave, else this list itself. */
    fun getNavigationSource(): String =
        arguments?.getString(ARG_NAVIGATION_SOURCE) ?: NAVIGATION_SOURCE

    companion object {
        const val ARG_NAVIGATION_SOURCE = "com.torlanix.module.infomodule.ui.home.navigationSource"
        const val NAVIGATION_SOURCE = "InfoModuleRecommend"
    }
}
