/*
 * JSON sent to the page naming the card flow type and the payment method uuid.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WebCreditCardPageInfo(
    @Json(name = "type")
    val type: String,

    @Json(name = "paymentMethodUuid")
    val paymentMethodUuid: String,
)
