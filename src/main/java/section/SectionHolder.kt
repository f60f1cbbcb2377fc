package section

/** A section's row: a tap on it is handed to [callback]. */
class SectionHolder(val callback: Callback) {

    fun interface Callback {
        fun onClicked()
    }
}
