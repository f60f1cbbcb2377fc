package app.brivanor

/**
 * A row of the member zone list (the member card, the dashboard, a menu entry, …); each view
 * holder takes the kind of row it shows.
 */
interface BrivaNorItem
