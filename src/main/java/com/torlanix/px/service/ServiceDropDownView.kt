/*
 * Holds a drop-down list of service pages inside a ConstraintLayout, with a scrim and a
 * RecyclerView driven by ServiceAdapter, and keeps the adapter's highlighted row, the action bar
 * title and currentServiceType in step. bindServices must run before setListener and
 * updateSelectedService, because both read the actionBar it stores. serviceList must be set by
 * bindServices or setData before getServiceTitle is called. Choosing a Normal item goes through
 * ShowServiceDialogAction; any other item is selected at once through selectService, which records
 * the choice, reports it, calls the listener and posts collapseDropDown.
 */
package com.torlanix.px.service

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.exoplayer2.video.DeferredAction
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import app.views.ActionBarViews
import app.views.ScrimListBinding
import dropdown.ServiceAdapter
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import servicetype.AlertDialogCallbacks
import tracking.EventTracker

class ServiceDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {
    val binding: ScrimListBinding
    private val adapter: ServiceAdapter
    lateinit var actionBar: ActionBarViews
    private lateinit var listener: (service: ServicePageWrapper) -> Unit
    private lateinit var serviceList: List<ServicePageWrapper>
    lateinit var currentServiceType: AlertDialogCallbacks

    init {
        LayoutInflater.from(context).inflate(LayoutResources.salepage_list_service_dropdown_layout, this)

        // Fails like a generated view binding when a required child view is missing
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val scrimView = requireChildView<ScrimView>(IdRes2.service_drop_down_scrim_view)
        val recyclerView = requireChildView<RecyclerView>(IdRes2.service_list)
        binding = ScrimListBinding(this, scrimView, recyclerView)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ServiceAdapter()
        binding.recyclerView.adapter = adapter
        // The view starts hidden after the layout is inflated into it.
        binding.root.visibility = GONE
    }

    fun getServiceTitle(serviceType: AlertDialogCallbacks): String {
        // Returns an empty string when no item carries serviceType.
        return serviceList.find { it.data == serviceType }?.title ?: ""
    }

    fun bindServices(data: List<ServicePageWrapper>, selectedServiceType: AlertDialogCallbacks, actionBar: ActionBarViews) {
        currentServiceType = selectedServiceType
        serviceList = data
        actionBar.title.text = getServiceTitle(selectedServiceType)

        adapter.apply {
            // indexOfFirst gives -1 when the selected type is absent, so no row is highlighted.
            selectedIndex = data.indexOfFirst { it.data == selectedServiceType }
            items = data
            notifyDataSetChanged()
        }
        // Stored only after the title has been set from the parameter; setListener and
        // selectService read this field later.
        this.actionBar = actionBar
    }

    /** Shows [data], keeping the selected service when it is among them. */
    fun setData(data: List<ServicePageWrapper>) {
        serviceList = data
        adapter.items = data
        // Before any service type is set, the index is -1 so the uninitialized field is never
        // read. If the current type is third in data, index 2 is highlighted.
        adapter.selectedIndex = if (::currentServiceType.isInitialized) data.indexOfFirst { it.data == currentServiceType } else -1
        adapter.notifyDataSetChanged()
    }

    fun collapse() = collapseDropDown(this)

    fun updateSelectedService(selectedServiceType: AlertDialogCallbacks) {
        currentServiceType = selectedServiceType
        actionBar.title.text = getServiceTitle(selectedServiceType)
        adapter.run {
            selectedIndex = this.items.indexOfFirst { it.data == selectedServiceType }
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: (service: ServicePageWrapper) -> Unit) {
        this.listener = listener
        adapter.onItemSelected = { index, item ->
            when (item.data) {
                // Normal items are not selected here. The work is posted to the RecyclerView's
                // queue wrapped in a DeferredAction, and the highlight changes only if the dialog
                // action later runs selectService.
                AlertDialogCallbacks.Normal -> {
                    binding.recyclerView.post(
                        DeferredAction(
                            this,
                            ShowServiceDialogAction(
                                dropDownView = this,
                                item = item,
                                listener = listener
                            )
                        )
                    )
                }
                else -> {
                    // Highlights the tapped row at once; selectService then recomputes the same
                    // index from the item's data.
                    adapter.apply {
                        selectedIndex = index
                        notifyDataSetChanged()
                    }
                    selectService(
                        dropDownView = this,
                        item = item,
                        listener = listener
                    )
                }
            }
        }
        // Taps on the scrim and on the action bar image both post collapseDropDown without a
        // callback.
        binding.scrim.setOnClickListener {
            collapseDropDown(this)
        }
        actionBar.actionImg.setOnClickListener {
            collapseDropDown(this)
        }
    }

    companion object {
        @JvmStatic
        fun selectService(
            dropDownView: ServiceDropDownView,
            item: ServicePageWrapper,
            listener: (service: ServicePageWrapper) -> Unit,
        ) {
            // The current type is recorded and the event is tracked before the listener runs; the
            // title and highlight are updated after it, and the collapse is posted last.
            dropDownView.currentServiceType = item.data
            EventTracker.trackServiceSelected(item.data)
            listener.invoke(item)
            dropDownView.actionBar.title.text = item.title
            dropDownView.adapter.apply {
                selectedIndex = items.indexOfFirst { it.data == item.data }
                notifyDataSetChanged()
            }
            collapseDropDown(dropDownView)
        }

        @JvmStatic
        fun collapseDropDown(
            dropDownView: ServiceDropDownView,
            onOpenServiceDropDownLayout: (() -> Unit)? = null,
        ) {
            // The DeferredAction, built with the view and the optional callback, is posted rather
            // than run directly, so it executes after the current main-thread message finishes.
            dropDownView.binding.recyclerView.post(
                DeferredAction(dropDownView, onOpenServiceDropDownLayout)
            )
        }
    }
}
