/*
 * Moshi-mapped wallet settings; each @field:Json name is the JSON key for its property, and the
 * two validate settings have no Kotlin default and are non-null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseItem
import com.squareup.moshi.Json

data class WalletSettings(
    @field:Json(name = "passcodeValidate")
    var passcodeValidate: PasscodeValidateSettings,
    @field:Json(name = "verificationCodeValidate")
    var verificationCodeValidate: VerificationCodeValidateSettings,
    @field:Json(name = "enabledThirdPartyVerification")
    var enabledThirdPartyVerification: Boolean = false,
    @field:Json(name = "paymentMethodSetting")
    var paymentMethodSetting: CardList? = null
): BaseItem()
