/*
 * Pairs a wallet with the menu entry chosen for it; null until assigned.
 */
package bm

import app.wallet.ui.Wallet

class WalletHolder(val wallet: Wallet) {
    var selectedType: WalletMenuItem? = null
}
