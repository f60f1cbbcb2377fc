/*
 * Image-click version of the section handler. With a non-null action it navigates first, then
 * synchronously commits the action value as the selected icon using the image view's context, and
 * then selects the section. A null action makes the click do nothing.
 */
package app.shophome

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.views.NyBottomNavigationView

class SectionImageClickAction(
    val section: CustomUISectionWrapper,
    val view: NyBottomNavigationView,
    val imageView: ImageView
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val sectionBaseInfo = section.sectionBaseInfo
        val action = sectionBaseInfo.action
        action?.let { safe ->
            NyBottomNavigationView.getNavigationHandler(view).navigate(safe, section.sectionBaseInfo.actionMeta?.url)
            imageView.context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE).edit()
                .putString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", safe.value)
                .commit()
            view.selectSection(section)
        }
    }
}
