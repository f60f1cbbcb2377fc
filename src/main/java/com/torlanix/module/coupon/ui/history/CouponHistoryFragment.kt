/*
 * Shows the coupon history that a CouponHistoryPresenter loads. onCreateView builds a
 * CouponHistoryPresenterImpl, whose constructor hands itself back through setPresenter, and wires
 * up the list, the progress bar, the empty view and the button to the e-coupon list. onViewCreated
 * asks the presenter to load, and onDestroyView stops it and drops the view references. The
 * presenter then reports back through showLoading, hideLoading, showItems and showMessage.
 */
package com.torlanix.module.coupon.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.history.CouponHistoryAdapter
import app.coupon.history.CouponHistoryCyteroClickListener
import app.coupon.history.CouponHistoryItemDecoration
import app.coupon.history.CouponHistoryPresenter
import app.coupon.history.CouponHistoryView
import app.coupon.history.model.CouponHistoryItem
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import router.AppRouter

/**
 * The member's used and expired e-coupons on a time line; with none, a way to the e-coupon list.
 */
class CouponHistoryFragment : ActionBarFragment(), CouponHistoryView {

    private var presenter: CouponHistoryPresenter? = null
    private var adapter: CouponHistoryAdapter? = null
    private var list: RecyclerView? = null
    private var progress: ProgressBar? = null
    private var emptyView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.coupon_history_layout, container, false)
        // Not kept by this name; the presenter reaches the presenter field through setPresenter,
        // and its navigator opens routes with AppRouter.
        val navigatingPresenter = CouponHistoryPresenterImpl(this) { stopByScheme, tab ->
            AppRouter.route(stopByScheme, tab).navigate(activity, null)
        }
        adapter = CouponHistoryAdapter(inflater.context)
        list = view.findViewById<RecyclerView>(R.id.coupon_history_list).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.addItemDecoration(CouponHistoryItemDecoration())
            it.adapter = adapter
        }
        progress = view.findViewById(R.id.coupon_history_progress)
        emptyView = view.findViewById(R.id.coupon_history_empty)
        // The empty view's button goes to the e-coupon list through the presenter's navigator.
        view.findViewById<Button>(R.id.coupon_history_go_cytero).setOnClickListener(CouponHistoryCyteroClickListener(navigatingPresenter))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only once the views exist, so the presenter's first calls find them set.
        presenter?.loadHistory()
    }

    override fun onDestroyView() {
        presenter?.stop()
        // The view references are cleared after stop, and every view method uses safe calls, so a
        // late call does nothing.
        list = null
        progress = null
        emptyView = null
        super.onDestroyView()
    }

    override fun setPresenter(presenter: CouponHistoryPresenter) {
        this.presenter = presenter
    }

    override fun showLoading() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progress?.visibility = View.GONE
    }

    override fun showMessage(message: String?) {
        // A message that arrives after detach is dropped; a null message shows the load-failed
        // text.
        context?.let { Toast.makeText(it, message ?: getString(R.string.coupon_history_load_failed), Toast.LENGTH_SHORT).show() }
    }

    override fun showItems(coupons: List<CouponHistoryItem>) {
        val adapter = adapter ?: return
        // Rows are replaced, not appended, so each call shows exactly the given rows.
        adapter.items.clear()
        adapter.items.addAll(coupons)
        adapter.notifyDataSetChanged()
        // An empty result shows the empty view in place of the list.
        emptyView?.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
        list?.visibility = if (coupons.isEmpty()) View.GONE else View.VISIBLE
    }
}
