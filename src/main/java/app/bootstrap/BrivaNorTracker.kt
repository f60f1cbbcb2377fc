package app.bootstrap

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Keeps the side menu of the screen in step with the page shown in it: pages of the checkout flow
 * (and pages that ask for it) hide the menu, so it is closed and can't be swiped open; any other
 * page brings it back. Screens without a side menu are left as they are.
 */
object BrivaNorTracker {

    @JvmOverloads
    fun trackPage(activity: Activity?, hideMenu: Boolean = false) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val drawer = content.getChildAt(0) as? DrawerLayout ?: return
        if (hideMenu) {
            drawer.closeDrawer(GravityCompat.START, false)
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }
}
