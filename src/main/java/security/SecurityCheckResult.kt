package security

/** What the device check found; ok when neither flag is set. */
data class SecurityCheckResult(val rooted: Boolean, val usbDebugging: Boolean) {
    val ok: Boolean
        get() = !rooted && !usbDebugging
}
