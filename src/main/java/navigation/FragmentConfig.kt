package navigation

/** Options of a route that shows a fragment in a container of the current activity. */
class FragmentConfig {
    var tag: String? = null
    var stackMode = StackMode.Replace
    var containerId = 0

    enum class StackMode { Replace, AddStack }
}
