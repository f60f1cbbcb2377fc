/*
 * A side-bar icon view that inflates its own layout and gives BarIconBase its badge container,
 * custom image, font-glyph icon and label views through lazy lookups. It overrides nothing else,
 * so everything it does beyond these views comes from BarIconBase.
 */
package app.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.customview.BarIconBase
import com.torlanix.base.views.custom.IconTextView

class SideBarIconView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BarIconBase(context, null) {

    /**
     * Inflated with attachToRoot true, so the ids below are looked up among this view's own
     * children.
     */
    private var itemView: View = LayoutInflater.from(context).inflate(LayoutResources.custom_ui_side_bar_icon, this, true)
    override val badgeContainer: View by lazy { itemView.findViewById(IdRes2.icon_item_view_badge) as LinearLayout }
    override val customIconView by lazy { itemView.findViewById(IdRes2.custom_icon_item_view) as ImageView }
    override val defaultIconView by lazy { itemView.findViewById(IdRes2.default_icon_item_view) as IconTextView }
    override val iconNameView by lazy {
        itemView.findViewById<TextView>(IdRes2.more_view_textView)
    }
}
