package app.wallet.ui

/**
 * The wallet SDK as the host app holds it: what opens the wallet pages for a signed-in member.
 */
interface Wallet
