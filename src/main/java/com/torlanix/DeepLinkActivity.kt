/*
 * Turns an incoming deep-link intent into extras for WelcomePageActivity, launches it and closes
 * itself at once. It flags whether the scheme equals the ref or push scheme string, and whether
 * the URI host maps to one of the listed payment callback types. It also passes the full URI
 * string along.
 */
package com.torlanix

import android.app.Activity
import android.content.Intent
import android.os.BadParcelableException
import android.os.Bundle
import app.bootstrap.StringRes2
import payment.PaymentCallbackType

class DeepLinkActivity : Activity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val bundle2 = Bundle()
        bundle2.putBoolean("com.torlanix.welcomepageactivity.from.ref", intent.scheme == getString(StringRes2.ref_scheme))
        bundle2.putBoolean("com.torlanix.welcomepageactivity.from.pushscheme", intent.scheme == getString(StringRes2.push_scheme))
        // True when the host maps to any listed PaymentCallbackType. For example, a host that maps
        // to JKOPay sets the flag; an intent with no data or no host yields false.
        val fromThirdPartyPay =
            (intent.data?.host?.let {
                PaymentCallbackType.from(it) == PaymentCallbackType.LinePayConfirm ||
                    PaymentCallbackType.from(it) == PaymentCallbackType.LinePayCancel
            } ?: false) ||
                (intent.data?.host?.let { PaymentCallbackType.from(it) == PaymentCallbackType.JKOPay } ?: false) ||
                (intent.data?.host?.let {
                    PaymentCallbackType.from(it) == PaymentCallbackType.PXPayConfirm ||
                        PaymentCallbackType.from(it) == PaymentCallbackType.PXPayCancel
                } ?: false) ||
                (intent.data?.host?.let { PaymentCallbackType.from(it) == PaymentCallbackType.PayChannelReturn } ?: false) ||
                (intent.data?.host?.let { PaymentCallbackType.from(it) == PaymentCallbackType.ICashPay } ?: false) ||
                (intent.data?.host?.let {
                    PaymentCallbackType.from(it) == PaymentCallbackType.ThirdPartyPayConfirm ||
                        PaymentCallbackType.from(it) == PaymentCallbackType.ThirdPartyPayCancel
                } ?: false) ||
                (intent.data?.host?.let { PaymentCallbackType.from(it) == PaymentCallbackType.BoCPay } ?: false)
        bundle2.putBoolean("com.torlanix.welcomepageactivity.from.thirdpartypay", fromThirdPartyPay)
        // Null when the intent carries no data URI.
        bundle2.putString("com.torlanix.welcomepageactivity.url", intent.data?.toString())
        val intent = Intent(this, WelcomePageActivity::class.java)
        intent.putExtras(bundle2)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // On these two error types the launch is retried with the extras cleared, so the
            // welcome page still opens, just without the deep-link flags. Any other exception is
            // rethrown.
            if ((e is BadParcelableException) || (e is ClassNotFoundException)) {
                intent.replaceExtras(Bundle())
                startActivity(intent)
            } else {
                throw e
            }
        } finally {
            // Runs on every path, including a rethrown exception, so this activity never stays on
            // screen.
            finish()
        }
    }
}
