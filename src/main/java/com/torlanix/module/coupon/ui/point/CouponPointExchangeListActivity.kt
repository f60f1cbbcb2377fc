/*
 * Lists point-exchange coupons in a plain RecyclerView. onCreate either decodes the coupons the
 * caller passed as JSON under EXTRA_COUPONS, or subscribes to
 * CouponPointExchangeHelper.loadCoupons and sets an adapter when the list arrives. Every row tap
 * goes to one CallbackDispatcher built around the helper. The subscription is kept in disposables,
 * which onDestroy clears.
 */
package com.torlanix.module.coupon.ui.point

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.StringRes2
import app.callback.dispatch.CallbackDispatcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import app.coupon.ticket.CouponTicketInfoProvider
import crash.CrashReporter
import io.reactivex.disposables.CompositeDisposable
import com.torlanix.module.coupon.model.Coupon

/**
 * The coupons a member can exchange points for: those the opener hands in ([EXTRA_COUPONS], a JSON
 * list), else the shop's; a tapped coupon opens its detail through [CouponPointExchangeHelper]'s listener.
 */
class CouponPointExchangeListActivity : NyBaseActionBarActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringRes2.brivanor_coupon_point_exchange)
        val helper = CouponPointExchangeHelper(this)
        // Handed to each adapter as its row click listener, so every tap goes through this one
        // dispatcher around helper.
        val listener = CallbackDispatcher(helper)
        val list = RecyclerView(this).also { it.layoutManager = LinearLayoutManager(this) }
        setContentView(list)
        val json = intent.getStringExtra(EXTRA_COUPONS)
        // An empty string is treated like a missing extra, and the coupons are loaded from the
        // server instead.
        if (!json.isNullOrEmpty()) {
            // The anonymous TypeToken subclass keeps the List<Coupon> element type at runtime; a
            // plain List class would lose it to erasure.
            list.adapter = CouponAdapter(Gson().fromJson(json, object : TypeToken<List<Coupon>>() {}.type), listener)
        } else {
            // Opened from the member zone: the shop's point-exchange coupons.
            disposables.add(helper.loadCoupons().subscribe({ list.adapter = CouponAdapter(it, listener) }, CrashReporter::report))
        }
    }

    override fun onDestroy() {
        // Disposing the pending load means its result never sets an adapter on the list of a
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * A new adapter is built for each list rather than updating one, so no change notification is
     * needed.
     */
    private class CouponAdapter(
        private val coupons: List<Coupon>,
        private val listener: CouponPointExchangeHelper.OnCouponItemClickListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = coupons.size

        /**
         * An anonymous holder caches nothing; rows look up their views by id at bind time.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.coupon_point_exchange_item, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val coupon = coupons[position]
            // The discount and validity texts come from the ticket content that
            // CouponTicketInfoProvider builds for this coupon.
            val content = CouponTicketInfoProvider(coupon, holder.itemView.context).couponTicketViewInfo.ticketContent
            holder.itemView.findViewById<TextView>(R.id.coupon_point_exchange_item_title).text = coupon.title
            // Two lines, discount above validity.
            holder.itemView.findViewById<TextView>(R.id.coupon_point_exchange_item_text).text =
                listOf(content.discountText, content.validDateText).joinToString("\n")
            // The click listener is set again on every bind, so a recycled row always opens the
            // coupon now bound to it.
            holder.itemView.setOnClickListener { listener.onCouponClick(coupon) }
        }
    }

    companion object {
        /**
         * Callers put the JSON coupon list under this key; the package-qualified name keeps it
         * apart from other extras.
         */
        const val EXTRA_COUPONS = "com.torlanix.module.coupon.ui.point.coupons"
    }
}
