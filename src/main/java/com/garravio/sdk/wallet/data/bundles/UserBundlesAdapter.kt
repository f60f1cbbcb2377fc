/*
 * Moshi adapter that turns a raw JSON object into BundleData. It decodes the nested details as
 * MembershipCardData only when the type names the membership card, and substitutes
 * DefaultWalletSingleton.INSTANCE otherwise. Any exception is caught, so a failure yields an empty
 * BundleData instead of propagating.
 */
package com.garravio.sdk.wallet.data.bundles

import adapters.ModelAdapterFactory
import com.garravio.sdk.wallet.BundleData
import com.garravio.sdk.wallet.MemberCodeType
import com.garravio.sdk.wallet.MembershipCardData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.wallet.ui.DefaultWalletSingleton

internal class UserBundlesAdapter {

    private val moshi = Moshi.Builder()
        .add(ModelAdapterFactory())
        .build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): BundleData = try {
        val type: String = json["type"] as? String ?: ""
        val value: String = json["value"] as? String ?: ""
        val detailsJson = json["details"]
        // The match ignores case, so "membershipcard" selects MemberShipCard. An unknown or empty
        // type gives null and takes the else branch, and the raw type string is stored either way.
        val memberCode = MemberCodeType.entries.firstOrNull { it.name.equals(type,true) }
        if (memberCode == MemberCodeType.MemberShipCard){
            val detail = moshi.adapter(MembershipCardData::class.java).fromJsonValue(detailsJson)
            BundleData(type, value, detail ?: DefaultWalletSingleton.INSTANCE)
        } else {
            BundleData(type, value, DefaultWalletSingleton.INSTANCE)
        }
    } catch (e: Exception) {
        BundleData("","", DefaultWalletSingleton.INSTANCE)
    }

    @ToJson
    fun toJson(bundleData: BundleData): String = bundleData.toString()
}
