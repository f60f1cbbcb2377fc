/*
 * Holds the card fields of a credit-card pay type, with each property mapped by Moshi's @Json to
 * the JSON key of the same name.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletMarker2
import com.garravio.sdk.wallet.data.paytype.CoBrandedCardData
import com.squareup.moshi.Json

/**
 * Every parameter has a default, so a no-argument instance has empty strings, false and a null
 * coBrandedCardData, which is the only nullable field.
 */
data class CreditCardPayTypeData(
        @Json(name = "cardBrand") val cardBrand: String = "",
        @Json(name = "cardCode") val cardCode: String = "",
        @Json(name = "firstSix") val firstSix: String = "",
        @Json(name = "lastFour") val lastFour: String = "",
        @Json(name = "issuerBankCode") val issuerBankCode: String = "",
        @Json(name = "issuer") val issuer: String = "",
        @Json(name = "provider") val provider: String = "",
        @Json(name = "canApplyForInstalmentPlan") val canApplyForInstalmentPlan: Boolean = false,
        @Json(name = "coBrandedCardData") val coBrandedCardData: CoBrandedCardData? = null,
) : WalletMarker2
