/*
 * A top-bar icon view that inflates its own layout and gives BarIconBase its badge container and
 * its two icon views. Unlike the bottom- and side-bar icons, it supplies no label view, so
 * iconNameView stays as BarIconBase defines it.
 */
package app.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.customview.BarIconBase
import com.torlanix.base.views.custom.IconTextView

class TopBarIconView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BarIconBase(context, null) {

    private var itemView: View = LayoutInflater.from(context).inflate(LayoutResources.custom_ui_top_bar_icon, this, true)
    override val badgeContainer: View by lazy { itemView.findViewById(IdRes2.top_bar_view_item_badge) as LinearLayout }
    override val defaultIconView by lazy { itemView.findViewById(IdRes2.icon_default) as IconTextView }
    override val customIconView by lazy { itemView.findViewById(IdRes2.icon_custom) as ImageView }
}
