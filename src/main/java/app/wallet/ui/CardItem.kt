package app.wallet.ui

import com.garravio.sdk.wallet.CardDetails

/**
 * An entry of the wallet management page: its icon, its title and the page it opens.
 */
data class CardItem(val iconRes: Int, val titleRes: Int, val cardDetails: CardDetails)
