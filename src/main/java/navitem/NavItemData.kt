package navitem

import routing.RouteTarget

/** A category beside the current one in the category page's navigation bar. */
data class NavItemData(val title: String, val target: RouteTarget)
