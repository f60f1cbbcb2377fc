package preference

/** The app's preference files, each under its own file name. */
enum class PreferenceType(val fileName: String) {
    /** The member zone's copy of the signed-in member's details (name, barcode, carrier, …). */
    BrivaNor("com.torlanix.brivanor.member.preference"),
}
