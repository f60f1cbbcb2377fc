package shared

/** A fragment that hears, while still attached, that the activity hosting it is finishing. */
interface HostAwareFragment {
    fun onHostFinish()
}
