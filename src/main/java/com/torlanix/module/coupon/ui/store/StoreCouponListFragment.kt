/*
 * Shows one of two shop coupon lists in a RecyclerView, chosen by an int argument. onCreate reads
 * the type and gets a MainViewModel scoped to this fragment. onCreateView builds the
 * CouponListAdapter and decoration. onViewCreated observes the coupon list and take failures, then
 * starts the load. renderCouponList rebuilds the rows, and taps come back through onCouponClick.
 * The adapter and empty view are released in onDestroyView, so rendering does nothing while no
 * view exists.
 */
package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.list.CouponItemDecoration
import app.coupon.list.CouponListAdapter
import app.coupon.list.CouponListItem
import app.observers.CallbackObserver
import censor.CensorChecker
import com.torlanix.R
import com.torlanix.data.model.php.PhpCouponItem
import main.MainViewModel
import router.AppRouter

/**
 * A list of shop coupons: type 0 the coupons on offer (tapping one takes it), type 1 the coupons
 * the member took. The loaded list passes through the coupon rules before it is shown.
 */
class StoreCouponListFragment : Fragment(), CouponListAdapter.OnCouponClickListener {

    var couponListType = TYPE_ON_OFFER
    lateinit var viewModel: MainViewModel
    private var adapter: CouponListAdapter? = null
    private var decoration: CouponItemDecoration? = null
    private var emptyView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both fall back to the on-offer list.
        couponListType = arguments?.getInt(ARG_TYPE, TYPE_ON_OFFER) ?: TYPE_ON_OFFER
        // ViewModelProvider(this) scopes the view model to this fragment, so each tab gets its own
        // instance and its own load.
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.store_coupon_list_layout, container, false)
        val couponAdapter = CouponListAdapter(inflater.context, viewModel).also {
            // The adapter's mode uses the same values as the list type: 0 for on offer, 1 for the
            // member's.
            it.storeCouponMode = couponListType
            it.listener = this
        }
        adapter = couponAdapter
        decoration = CouponItemDecoration()
        view.findViewById<RecyclerView>(R.id.store_coupon_list).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            addItemDecoration(decoration!!)
            adapter = couponAdapter
        }
        emptyView = view.findViewById(R.id.store_coupon_list_empty)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observers with the view, so they do not
        // pile up when the view is rebuilt.
        viewModel.couponList.observe(viewLifecycleOwner, CallbackObserver(this))
        // A null message falls back to the coupon_taken string.
        viewModel.takeFailure.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message ?: getString(R.string.coupon_taken), Toast.LENGTH_SHORT).show()
        }
        // The argument picks the server list: "taken" for the member's coupons, "list" for the
        // ones on offer.
        viewModel.load(if (couponListType == TYPE_MINE) "taken" else "list")
    }

    override fun onDestroyView() {
        adapter = null
        emptyView = null
        super.onDestroyView()
    }

    /** Shows the coupons; the member's list ends with a way to the coupons on offer. */
    fun renderCouponList(coupons: List<PhpCouponItem>) {
        // adapter is null from onDestroyView until the next onCreateView; in that window nothing
        // is rendered.
        val adapter = adapter ?: return
        // The rows are rebuilt from scratch each time, so a repeated delivery does not duplicate
        // them.
        adapter.items.clear()
        // Row type 0 is a plain coupon row.
        coupons.forEach { adapter.items.add(Row(0, it)) }
        // Only the member's list, and only when it is non-empty, gets one extra row of type 2
        // carrying the last coupon. For example, 3 coupons give 4 rows, and 0 coupons give none.
        if (couponListType == TYPE_MINE && coupons.isNotEmpty()) adapter.items.add(Row(2, coupons.last()))
        // The decoration gets the full row count, including that extra row.
        decoration?.itemCount = adapter.items.size
        adapter.notifyDataSetChanged()
        // Emptiness is judged on the coupons, not on the rows.
        emptyView?.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Taking a coupon needs a member: without one the login opens. */
    override fun onCouponClick(item: PhpCouponItem) {
        // A guest is sent to the login screen and nothing is taken; the tap is not repeated after
        // logging in.
        if (!CensorChecker.isLoggedIn()) {
            AppRouter.login().navigate(context, null)
            return
        }
        // Only the coupon id is sent; a failure comes back through takeFailure.
        viewModel.takeCoupon(item.coupon.id)
    }

    /**
     * Pairs a row type with its coupon, in the form CouponListAdapter takes.
     */
    private class Row(override val type: Int, override val item: PhpCouponItem) : CouponListItem

    companion object {
        const val TYPE_ON_OFFER = 0
        const val TYPE_MINE = 1
        private const val ARG_TYPE = "couponListType"

        /**
         * The type goes into the arguments bundle rather than a field, so it survives the fragment
         * being recreated.
         */
        fun newInstance(type: Int) = StoreCouponListFragment().apply { arguments = Bundle().apply { putInt(ARG_TYPE, type) } }
    }
}
