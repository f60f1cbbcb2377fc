package sidebar

/** Where a visitor's side menu was scrolled to. */
object SidebarStatusDefault : SidebarStatusHolder()
