package startup

/** Launch bookkeeping of the process: how many loads ran, and whether a reset is still pending. */
class LaunchState(var loadCount: Int) {
    var isPending = true

    companion object {
        var instance: LaunchState? = null
    }
}
