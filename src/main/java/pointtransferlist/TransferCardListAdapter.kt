package pointtransferlist

/** The cards offered for a point transfer, in the order shown. */
class TransferCardListAdapter(val items: List<TransferCardItem>)
