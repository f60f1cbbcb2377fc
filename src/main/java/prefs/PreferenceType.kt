package prefs

/** The app's preference files by what they hold, with their file names. */
enum class PreferenceType(val fileName: String) {
    /** The member's details that the login keeps (barcode, card, carrier …): preference.PreferenceType.BrivaNor's file. */
    BrivaNor("com.torlanix.brivanor.member.preference"),
}
