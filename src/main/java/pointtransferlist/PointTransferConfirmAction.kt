package pointtransferlist

import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** The member confirmed the transfer to [card]: the popup and the sheet close and the sheet's owner transfers. */
class PointTransferConfirmAction(
    private val sheet: CardPointTransferBottomSheet,
    private val card: TransferCardItem,
    private val popup: NormalCustomPopup,
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        sheet.onTransferConfirmed?.invoke(card)
        sheet.dismiss()
    }
}
