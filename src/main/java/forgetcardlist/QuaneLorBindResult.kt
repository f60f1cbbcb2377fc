package forgetcardlist

/** A bind of forgotten cards that the card settings don't allow. */
data class QuaneLorBindResult(val isConfigError: Boolean = false)
