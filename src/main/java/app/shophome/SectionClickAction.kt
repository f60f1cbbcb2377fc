/*
 * Click handler for a bottom-navigation section. When the section has an action, it synchronously
 * commits the action value as the selected icon, navigates through the view's handler with the
 * optional meta URL, then marks the section selected. With no action, a click does nothing.
 */
package app.shophome

import android.content.Context
import android.view.View
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.views.NyBottomNavigationView

class SectionClickAction(
    val section: CustomUISectionWrapper,
    val view: NyBottomNavigationView
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val sectionBaseInfo = section.sectionBaseInfo
        val action = sectionBaseInfo.action
        action?.let { safe ->
            view.context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE).edit()
                .putString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", safe.value)
                .commit()
            NyBottomNavigationView.getNavigationHandler(view).navigate(safe, section.sectionBaseInfo.actionMeta?.url)
            view.selectSection(section)
        }
    }
}
