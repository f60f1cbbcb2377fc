package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pointtransferlist.TransferCardItem

/**
 * Picks the card that receives the points of a card being unbound ("arg_transfer_point"); the
 * pick is confirmed in a popup and handed to [onTransferConfirmed].
 */
class CardPointTransferBottomSheet : BottomSheetDialogFragment() {
    var onTransferConfirmed: ((TransferCardItem) -> Unit)? = null
}
