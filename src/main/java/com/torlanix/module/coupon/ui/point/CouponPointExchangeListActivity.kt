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
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.module.coupon.model.Coupon

/**
 * The coupons a member can exchange points for, as the opener hands them in ([EXTRA_COUPONS], a
 * JSON list); a tapped coupon opens its detail through [CouponPointExchangeHelper]'s listener.
 */
class CouponPointExchangeListActivity : NyBaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringRes2.brivanor_coupon_point_exchange)
        val json = intent.getStringExtra(EXTRA_COUPONS)
        val coupons: List<Coupon> = if (json.isNullOrEmpty()) emptyList()
        else Gson().fromJson(json, object : TypeToken<List<Coupon>>() {}.type)
        val listener = CallbackDispatcher(CouponPointExchangeHelper(this))
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = CouponAdapter(coupons, listener)
        })
    }

    private class CouponAdapter(
        private val coupons: List<Coupon>,
        private val listener: CouponPointExchangeHelper.OnCouponItemClickListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = coupons.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val coupon = coupons[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = coupon.title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = coupon.exchangeText
            holder.itemView.setOnClickListener { listener.onCouponClick(coupon) }
        }
    }

    companion object {
        const val EXTRA_COUPONS = "com.torlanix.module.coupon.ui.point.coupons"
    }
}
