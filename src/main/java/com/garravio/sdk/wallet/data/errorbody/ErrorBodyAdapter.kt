/*
 * Moshi adapter that builds an ErrorBody from an error JSON object. It parses the data field as
 * PasscodeEnterErrorData only for the two passcode-related error codes. Any exception during
 * decoding is caught and reported as a SystemError body with an empty message.
 */
package com.garravio.sdk.wallet.data.errorbody

import adapters.ModelAdapterFactory
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.WalletResult
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.wallet.ui.DefaultWalletDependency

internal class ErrorBodyAdapter {

    private val moshi = Moshi.Builder()
        .add(ModelAdapterFactory())
        .build()

    @FromJson
    fun fromJson(json: Map<String, Any>): ErrorBody = try {
        val errorCode: String = json["errorCode"] as? String ?: ""
        val message: String = json["message"] as? String ?: ""
        val data = json["data"]
        // The comparison is exact and case-sensitive, so "userpasscodeincorrect" takes the else
        // branch and its data is not parsed.
        if (errorCode == "UserPasscodeIncorrect" || errorCode == "PasscodeRestricted"){
            val details = (moshi.adapter(PasscodeEnterErrorData::class.java).fromJsonValue(data))
             ErrorBody(errorCode, message, details ?: DefaultWalletDependency.INSTANCE)
        } else {
            ErrorBody(errorCode, message, DefaultWalletDependency.INSTANCE)
        }
    } catch (e: Exception) {
        ErrorBody(errorCode = WalletResult.SystemError.name, message = "")
    }

    /**
     * Writes the object's toString text as a single JSON string rather than as its separate
     * fields.
     */
    @ToJson
    fun toJson(errorBody: ErrorBody): String = errorBody.toString()
}
