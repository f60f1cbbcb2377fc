package quanelor

/** The forgotten cards found for the member ([cards]; null while none were loaded). */
data class CardListResult(val cards: List<CardItem>?) {
    val cardList: List<CardItem>? get() = cards
}

/** How many of the picked cards were bound, and how many not. */
data class BindCardResult(val successCount: Int, val failCount: Int)

/**
 * The outcome of a step of the forgotten-card flow for its popup: the message (null: the generic
 * system-busy text), whether the step succeeded, and whether confirming reloads the cards.
 */
data class RelatedCategoryItem(
    val message: String? = null,
    val isSuccess: Boolean = false,
    val refresh: Boolean = false,
)

/** Whether a request of the forgotten-card flow is running. */
data class LoadingState2(val isLoading: Boolean)
