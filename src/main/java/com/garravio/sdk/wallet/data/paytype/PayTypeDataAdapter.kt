/*
 * Moshi adapter that builds a CardItem from a payment method JSON object, decoding payTypeData
 * into a class chosen by payType. Missing or wrongly typed fields fall back to empty strings and
 * false. An unrecognised pay type, or a detail that decodes to null, becomes
 * DefaultMarker.INSTANCE. Any exception returns CardItem() with its defaults.
 */
package com.garravio.sdk.wallet.data.paytype

import adapters.ModelAdapterFactory
import com.garravio.sdk.wallet.CardItem
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PayType
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.wallet.ui.DefaultMarker

internal class PayTypeDataAdapter {

    private val moshi = Moshi.Builder()
        .add(ModelAdapterFactory())
        .build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): CardItem = try {
        val uuid: String = json["uuid"] as? String ?: ""
        val payTypeJson : String = json["payType"] as? String ?: ""
        val payTypeData = json["payTypeData"]
        // The value must be a JSON boolean, so a string such as "true" fails the cast and reads as
        // false.
        val isDefault : Boolean = json["isDefault"] as? Boolean ?: false
        val isExpired : Boolean = json["isExpired"] as? Boolean ?: false
        val bundledAt : String = json["bundledUtcDateTime"] as? String ?: ""

        val payType = PayType.fromValue(payTypeJson)
        val payTypeDetail = when(payType){
            PayType.StoredValue -> moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(payTypeData) ?: DefaultMarker.INSTANCE
            PayType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(payTypeData) ?: DefaultMarker.INSTANCE
            else -> DefaultMarker.INSTANCE
        }
        // payTypeJson, not the resolved PayType, is passed on, so the item keeps the spelling from
        // the source JSON.
        CardItem(uuid, payTypeJson, payTypeDetail, isDefault, isExpired, bundledAt)
    } catch (e: Exception) {
        CardItem()
    }

    @ToJson
    fun toJson(paymentMethod: CardItem): String = paymentMethod.toString()
}
