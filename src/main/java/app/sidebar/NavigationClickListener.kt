/*
 * Turns a tap into one of two actions on a navigation page fragment, chosen by the mode fixed at
 * construction.
 */
package app.sidebar

import android.view.View
import com.torlanix.navigationpage.NavigationPageFragment

class NavigationClickListener(val fragment: NavigationPageFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Mode 0 scrolls the list back to the top; any other mode navigates back
        when (mode) {
            NO_TOP_CLICK -> {
                fragment.getBinding().recyclerView.smoothScrollToPosition(0)
                fragment.getBinding().scrollTopButton.imageAlpha = 0
                fragment.getBinding().scrollTopButton.visibility = View.GONE
                // Set after the scroll starts and the button is hidden; nothing in this listener
                // clears it.
                fragment.isScrollTopClicked = true
            }
            else -> {
                fragment.activity?.onBackPressed()
            }
        }
    }

    companion object {
        const val NO_TOP_CLICK = 0
    }
}
