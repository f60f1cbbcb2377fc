package navigation

import routing.RouteTarget

/** A screen that opens the screens its presenter asks for. */
interface RouteNavigator {
    fun navigateTo(trackerContainor: RouteTarget)
}
