/*
 * A bottom-bar navigation icon that inflates its own layout and hands its badge container, custom
 * image, font-glyph icon and label views to BarIconBase through lazy lookups. resetState hides
 * both icons and clears the badge. setIconActive swaps the glyph between the active and normal
 * names in customUIBarIconData. getAction reports the configured action.
 */
package app.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.customview.BarIcon
import app.customview.BarIconBase
import app.navigation.NavIcon
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.NavigationAction

class BottomBarIconView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BarIconBase(context, null), BarIcon {

    /**
     * With attachToRoot true the layout's views become children of this view, so the lazy lookups
     * below find them through itemView.
     */
    private var itemView: View = LayoutInflater.from(context).inflate(LayoutResources.custom_ui_bottom_bar_icon, this, true)
    override val badgeContainer: View by lazy { itemView.findViewById(IdRes2.bottom_navigation_view_item_badge) as LinearLayout }
    override val customIconView by lazy { itemView.findViewById(IdRes2.bottom_navigation_view_item_custom_icon) as ImageView }
    override val defaultIconView by lazy { itemView.findViewById(IdRes2.bottom_navigation_view_item_icon) as IconTextView }
    override val iconNameView by lazy {
        itemView.findViewById<TextView>(IdRes2.btn_text)
    }

    /**
     * Neither icon is made visible again here; the badge value is cleared but its container is
     * left as it is.
     */
    override fun resetState() {
        customIconView.isVisible = false
        defaultIconView.isVisible = false
        badge?.setValue(null)
    }

    override fun setIconActive(isActive: Boolean) {
        // While locked, the glyph stays as it is whatever isActive says.
        if (!locked) {
            // Icons of custom URL actions keep their current look
            if (customUIBarIconData?.action != NavigationAction.NavToCustomUrl) {
                if (isActive) {
                    // NavIcon.fromName returning null, for a missing or unknown name, leaves the
                    // previous glyph in place.
                    NavIcon.fromName(customUIBarIconData?.icon?.active)?.let {
                        defaultIconView.text = context.getString(it.iconFont)
                    }
                } else {
                    NavIcon.fromName(customUIBarIconData?.icon?.normal)?.let {
                        defaultIconView.text = context.getString(it.iconFont)
                    }
                }
            }
        }
    }

    /**
     * With no icon data set, the icon reports NavigationAction.None.
     */
    override fun getAction(): NavigationAction = customUIBarIconData?.action
        ?: NavigationAction.None
}
