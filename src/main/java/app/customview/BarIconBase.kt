package app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.navigation.NavIcon
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import image.ImageLoader

/**
 * An icon of a custom UI bar (top, bottom or side): the shop's own image when it set one, else the
 * icon-font glyph of its action, with its name and a badge. Subclasses name the views of their
 * layout.
 */
abstract class BarIconBase(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), SectionView {

    abstract val badgeContainer: View
    abstract val defaultIconView: IconTextView
    abstract val customIconView: ImageView
    open val iconNameView: TextView? = null

    var customUIBarIconData: CustomUIBarIconData? = null
        private set

    /** While locked, the icon keeps its look when the current page changes. */
    var locked = false

    var badge: Badge? = null
        private set

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        if (sectionWrapper !is CustomUIBarIconData) return
        customUIBarIconData = sectionWrapper
        badge = badge ?: Badge(badgeContainer)
        resetState()
        val imageUrl = sectionWrapper.imageUrl
        if (!imageUrl.isNullOrBlank()) {
            customIconView.isVisible = true
            ImageLoader.get(context).load(imageUrl, customIconView)
        } else {
            defaultIconView.isVisible = true
            (NavIcon.fromName(sectionWrapper.icon?.normal) ?: NavIcon.fromAction(sectionWrapper.action))
                ?.let { defaultIconView.text = context.getString(it.iconFont) }
        }
        iconNameView?.text = sectionWrapper.customName?.text.orEmpty()
    }

    open fun resetState() {
        customIconView.isVisible = false
        defaultIconView.isVisible = false
        badge?.setValue(null)
    }

    /** A small text badge in the icon's badge container; null hides it. */
    class Badge(private val container: View) {
        private val textView: TextView? = (container as? ViewGroup)?.let { group ->
            TextView(group.context).also {
                it.gravity = Gravity.CENTER
                it.textSize = 10f
                group.addView(it)
            }
        }

        fun setValue(value: String?) {
            textView?.text = value.orEmpty()
            container.isVisible = !value.isNullOrEmpty()
        }
    }
}
