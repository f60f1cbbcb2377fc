package toolbox

/** A screen with the floating toolbox, which puts it away while the content scrolls on. */
interface ToolboxListener {
    fun hideFloatingToolbox()
}
