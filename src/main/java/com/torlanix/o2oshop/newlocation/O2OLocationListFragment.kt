package com.torlanix.o2oshop.newlocation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.retrofit.ResponseHelper
import config.AppConfig
import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The shop's stores of a city ([ARG_CITY_ID]; 0 for every city), by name and address. */
class O2OLocationListFragment : Fragment() {

    val adapter = LocationAdapter()

    /** A dialog waiting on the member (e.g. to turn on location) before the list goes on. */
    var pendingDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cityId = arguments?.getInt(ARG_CITY_ID) ?: 0
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val root = ResponseHelper.handle(
                    TorlaNixApiClientV2.webApiServiceKt.getLocationListByCity(
                        AppConfig.AppSettingsInstance.getShopId(), cityId, 0, PAGE_SIZE
                    )
                )
                adapter.locations.clear()
                root.datum?.LocationList?.let { adapter.locations.addAll(it) }
                adapter.notifyDataSetChanged()
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                CrashReporter.logException(t)
            }
        }
    }

    override fun onDestroyView() {
        pendingDialog?.dismiss()
        pendingDialog = null
        super.onDestroyView()
    }

    class LocationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /** The stores shown, also handed to the store map. */
        val locations = ArrayList<LocationListDataList>()

        override fun getItemCount(): Int = locations.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val location = locations[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = location.name
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = location.Address
        }
    }

    companion object {
        const val ARG_CITY_ID = "com.torlanix.o2oshop.newlocation.cityId"
        private const val PAGE_SIZE = 100
    }
}
