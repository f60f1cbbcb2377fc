package main

/** Whether the main screen reloads its data when it comes back. */
class RefreshState {
    @JvmField
    var shouldRefresh = false
}
