package announcement

/** One forced-logout version with its message and its version split into numbers. */
class ForceLogoutItem {
    var version: String? = null
    var message: String? = null
    var versionParts: IntArray = IntArray(0)
}
