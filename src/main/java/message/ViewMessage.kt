package message

import analytics.tracking.HomeSectionItem
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** What a product card's action tells the screen, keyed by the card it concerns. */
sealed class ViewMessage {
    /** The action started. */
    object Loading : ViewMessage()

    /** The action ended, whatever its result. */
    object Finished : ViewMessage()

    /** The cart changed and its count should be read again. */
    object CartUpdated : ViewMessage()

    /** A text to show the user. */
    class Message(val text: String) : ViewMessage()

    /** The server refused the action with this message. */
    class Error(val message: String) : ViewMessage()

    /** The product has several options and the card names none: the member picks one on the option sheet. */
    class ChooseOption(val salePage: SalePageWrapper, val mode: HomeSectionItem) : ViewMessage()
}
