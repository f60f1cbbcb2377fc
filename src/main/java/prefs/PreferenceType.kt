package prefs

/** The app's preference files by what they hold, with their file names. */
enum class PreferenceType(val fileName: String) {
    /** The member zone's data: the member's fields, card and display settings. */
    BrivaNor("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata"),
}
