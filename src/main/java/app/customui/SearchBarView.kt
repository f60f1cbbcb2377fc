/*
 * A search-bar section view that inflates its layout into itself; setup accepts only
 * CustomUISearchBarData and reads nothing from it, so the view shows the layout as inflated.
 */
package app.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.bootstrap.LayoutResources
import app.customview.SectionView
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

class SearchBarView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, null), SectionView {

    private var rootView: View = LayoutInflater.from(context).inflate(LayoutResources.custom_ui_search_bar_view, this, true)

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        // Other section types return at once, and so does this type, with nothing bound.
        if (sectionWrapper !is CustomUISearchBarData) return
    }
}
