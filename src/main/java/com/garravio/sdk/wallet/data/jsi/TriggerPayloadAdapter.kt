/*
 * Moshi adapter that decodes a trigger event JSON object, choosing the payload class from
 * eventType. It decodes an UpdateTokenPayload or a CloseWalletPayload, and attaches no payload for
 * any other event. Exceptions thrown while decoding are swallowed and return an empty event type
 * with a null payload.
 */
package com.garravio.sdk.wallet.data.jsi

import adapters.ModelAdapterFactory
import com.garravio.sdk.wallet.CloseWalletPayload
import com.garravio.sdk.wallet.TriggerPayload
import com.garravio.sdk.wallet.UpdateTokenPayload
import com.garravio.sdk.wallet.WalletCloseAction
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

internal class TriggerPayloadAdapter {

    private val moshi = Moshi.Builder()
        .add(ModelAdapterFactory())
        .build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): TriggerPayload = try {
        val eventType = json["eventType"] as? String ?: ""
        val data = json["data"]
        // The raw eventType string is kept in the result whatever it maps to. Unlike the other
        // adapters, a null decoded payload is passed through as is instead of being replaced by a
        // default.
        when(WalletCloseAction.findByName(eventType)){
            WalletCloseAction.UpdateToken -> {
                val details = moshi.adapter(UpdateTokenPayload::class.java).fromJsonValue(data)
                TriggerPayload(eventType, details)
            }
            WalletCloseAction.CloseWallet -> {
                val details = moshi.adapter(CloseWalletPayload::class.java).fromJsonValue(data)
                TriggerPayload(eventType, details)
            }
            else -> {
                TriggerPayload(eventType, null)
            }
        }
    } catch (e: Exception) {
       TriggerPayload("", null)
    }

    @ToJson
    fun toJson(bundleData: TriggerPayload): String = bundleData.toString()
}
