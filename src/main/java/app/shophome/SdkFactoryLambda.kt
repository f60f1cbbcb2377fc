/*
 * Creates a fresh WalletSdkClient for the stored context on each call.
 */
package app.shophome

import android.content.Context
import app.navigation.WalletSdkClient

class SdkFactoryLambda(val context: Context) : Function0<WalletSdkClient> {
    override fun invoke(): WalletSdkClient {
        return WalletSdkClient(context)
    }
}
