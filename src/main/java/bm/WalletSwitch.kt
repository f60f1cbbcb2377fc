/*
 * Holds a private boolean flag, defaulting to false, bound through a delegate to a private
 * preferences file.
 */
package bm

import android.content.Context

import n3.SharedPreferenceDelegate

class WalletSwitch(private val context: Context) {

    private val prefs by lazy { context.getSharedPreferences("com.torlanix.wallet.Switch", Context.MODE_PRIVATE) }
    /**
     * Passing prefs here runs its lazy block during construction, so context must be usable then.
     */
    private var isEnable by SharedPreferenceDelegate(prefs, "com.torlanix.wallet.Switch.isEnable", false)

}
