package wallet

/** What a wallet token error dialog does when confirmed: close the wallet with the error's result. */
typealias TokenErrorAction = app.wallet.ui.SharedErrorHandler
