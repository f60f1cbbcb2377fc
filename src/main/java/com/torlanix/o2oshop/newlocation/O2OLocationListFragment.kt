/*
 * Shows a city's stores in a plain RecyclerView. Each new view starts one coroutine in the view's
 * lifecycle scope. It asks the web API for that shop and city with page 0 and PAGE_SIZE, and on
 * success replaces the adapter's list and redraws. A failure is logged, and the list is left as it
 * was.
 */
package com.torlanix.o2oshop.newlocation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.api.TorlaNixApiClientV2
import app.clicks.StoreListAdapter
import com.torlanix.retrofit.ResponseHelper
import config.AppConfig
import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The shop's stores of a city ([ARG_CITY_ID]; 0 for every city), by name and address. */
class O2OLocationListFragment : Fragment(), StoreListAdapter.StoreListListener {

    /** The stores shown, also handed to the store map. */
    lateinit var adapter: StoreListAdapter

    /** A dialog waiting on the member (e.g. to turn on location) before the list goes on. */
    var pendingDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            // The adapter is rebuilt with every view. Being lateinit, it throws if read before
            // onCreateView.
            adapter = StoreListAdapter(inflater.context, this)
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both a missing argument Bundle and a missing key give 0.
        val cityId = arguments?.getInt(ARG_CITY_ID) ?: 0
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val root = ResponseHelper.handle(
                    TorlaNixApiClientV2.webApiServiceKt.getLocationListByCity(
                        AppConfig.AppSettingsInstance.getShopId(), cityId, 0, PAGE_SIZE
                    )
                )
                // The list is cleared only after the call succeeded, so an error never blanks
                // stores that are already shown.
                adapter.locations.clear()
                // A null datum or LocationList leaves the list empty.
                root.datum?.LocationList?.let { adapter.locations.addAll(it) }
                adapter.notifyDataSetChanged()
            } catch (e: CancellationException) {
                // Rethrowing lets the coroutine stop when the view is destroyed, instead of the
                // cancellation being reported as a crash.
                throw e
            } catch (t: Throwable) {
                CrashReporter.logException(t)
            }
        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed before super, so it never outlives its view.
        pendingDialog?.dismiss()
        pendingDialog = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_CITY_ID = "com.torlanix.o2oshop.newlocation.cityId"
        private const val PAGE_SIZE = 100
    }
}
