package pointtransferlist

/** A card that can receive transferred points; [isSelected] marks the member's pick. */
data class TransferCardItem(
    val cardName: String?,
    val cardCode: String,
    var isSelected: Boolean = false,
)
