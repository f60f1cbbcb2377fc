package app.membercard

/** The progress events of the card screens. */
typealias LoadingState = ShowProgressbar
typealias ShowProgressbarEvent = ShowProgressbar

typealias TransferPointSuccessEvent = ShowTransferPointSuccessPopup
typealias ShowUnbindSuccessPopupEvent = ShowMemberCardUnbindSuccessPopup

/** A card was bound. */
data class BindCardSuccessEvent(val boundCard: MemberCardItem)

/** A card could not be unbound; a one-off signal. */
typealias MemberRepo = Unit

/** The card manager is under maintenance; a one-off signal. */
typealias WalletFragment = Unit
