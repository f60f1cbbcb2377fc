package announcement

/** Newest version first, compared part by part with a missing part as 0 (2.5 equals 2.5.0). */
class ForceLogoutComparator(private val dialog: ForceLogoutDialog) : Comparator<ForceLogoutItem> {
    override fun compare(a: ForceLogoutItem, b: ForceLogoutItem): Int {
        val length = maxOf(a.versionParts.size, b.versionParts.size)
        for (index in 0 until length) {
            val left = if (dialog.isValidIndex(a.versionParts, index)) a.versionParts[index] else 0
            val right = if (dialog.isValidIndex(b.versionParts, index)) b.versionParts[index] else 0
            if (left != right) return right.compareTo(left)
        }
        return 0
    }
}
