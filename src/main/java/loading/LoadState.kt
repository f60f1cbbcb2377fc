package loading

/** Where a screen's load stands. */
enum class LoadState { Loading, Success, Error }
