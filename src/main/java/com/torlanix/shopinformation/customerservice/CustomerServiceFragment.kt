/*
 * Lists a shop's customer-service entries. onCreate reads the entries and a ShopFunction from the
 * arguments bundle. onCreateView inflates the layout. onViewCreated then either shows the
 * empty-state container or fills a vertical RecyclerView through CustomerServiceAdapter. Because
 * onCreate runs before onViewCreated, the list is already read by the time the views are set up.
 */
package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources

import app.shopinfo.customerservice.CustomerServiceAdapter

import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.data.model.shopintroduction.ShopFunction

@StabilityInferred(parameters = 0)
class CustomerServiceFragment : Fragment() {

    /**
     * The empty default means a missing bundle or key ends in the empty-state view rather than a
     * null list.
     */
    private var customerServices: List<CustomerService> = emptyList()
    private var shopFunction: ShopFunction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the block is skipped, and both fields keep their defaults.
        arguments?.apply {
            customerServices = getParcelableArrayList("com.torlanix.shopintroduction.customer") ?: emptyList()
            shopFunction = getParcelable("com.torlanix.shopintroduction.shopfunction")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutResources.shop_info_customer_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(IdRes2.customer_info_recyclerview)
        val emptyView = view.findViewById<View>(IdRes2.empty_view_container)
        // Exactly one of the two views is left visible, depending on whether there are entries.
        if (customerServices.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.apply {
                visibility = View.VISIBLE
                // A missing ShopFunction counts as false, so the adapter gets false for its first
                // argument.
                val showFunction = shopFunction?.isShowQuestionInsert ?: false
                adapter = CustomerServiceAdapter(showFunction, customerServices)
                layoutManager = LinearLayoutManager(view.context)
                addItemDecoration(
                    DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
                )
            }
            emptyView.visibility = View.GONE
        }
    }

}
