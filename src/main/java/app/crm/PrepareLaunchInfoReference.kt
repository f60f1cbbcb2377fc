/*
 * Adapts WalletViewModel.prepareLaunchInfo into a three-argument function that the wallet item
 * picker can use as its listener.
 */
package app.crm

import bm.WalletMenuItem as WalletPageType
import bm.WalletViewModel

/**
 * An instance of [Function3]
 */
class PrepareLaunchInfoReference(
    private val receiver: WalletViewModel,
) : Function3<WalletPageType, Boolean, Boolean, Unit> {
    /**
     * The fourth argument is always passed as null.
     */
    override fun invoke(item: WalletPageType, isInDetailPage: Boolean, isLoyaltyCardVer: Boolean)
        = receiver.prepareLaunchInfo(item, isInDetailPage, isLoyaltyCardVer, null)
}
