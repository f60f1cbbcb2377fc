package toolbox

/** A screen whose floating toolbox can be hidden, e.g. when the shop has none. */
interface FloatingToolboxRefreshListener {
    fun hideFloatingToolbox()
}
