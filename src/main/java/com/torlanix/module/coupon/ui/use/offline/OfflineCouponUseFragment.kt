/*
 * Shows how to use a coupon at a store: its title, the code to scan and the stores that accept it.
 * onViewCreated decodes the coupon from the "coupon" argument and takes its offline wrapper, or
 * builds one from its offline code and limit locations. It then fills three text views, using
 * fallback strings when there is no code or no store list.
 */
package com.torlanix.module.coupon.ui.use.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.use.offline.wrapper.OfflineWrapper

/**
 * Using a coupon at a store (route OfflineCouponUse, the coupon as JSON under "coupon"): the code the
 * cashier scans and the stores that take it.
 */
class OfflineCouponUseFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.offline_coupon_use, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.offline_coupon_use_title)
        // The coupon is decoded from the argument again on every view creation; no saved state is
        // used.
        val coupon = Gson().fromJson(arguments?.getString("coupon"), Coupon::class.java)
        // A wrapper built here never has a null locations list, because OfflineWrapper turns null
        // into an empty list.
        val wrapper = coupon.offlineWrapper ?: OfflineWrapper(coupon.offlineCode, coupon.limitLocations)
        view.findViewById<TextView>(R.id.offline_coupon_use_title).text = coupon.title
        // A null code and an empty code both show the no-code text.
        view.findViewById<TextView>(R.id.offline_coupon_use_code).text =
            wrapper.offlineCode?.takeIf { it.isNotEmpty() } ?: getString(R.string.offline_coupon_use_no_code)
        // An empty store list shows the any-store text. Otherwise the names are joined with
        // commas, for example "A, B".
        view.findViewById<TextView>(R.id.offline_coupon_use_stores).text =
            if (wrapper.locations.isEmpty()) getString(R.string.offline_coupon_use_any_store)
            else getString(R.string.offline_coupon_use_stores, wrapper.locations.joinToString(", "))
    }
}
