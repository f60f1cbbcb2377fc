package share

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.R
import fade.FadeViews
import fonts.StringBuilderFactory
import sharemenu.ShareMenuListener
import theme.ThemeManager
import util.ColorBlendUtils

/**
 * Puts a round share button in the toolbar's menu; a tap goes to [listener]. The button fades
 * with the page: its glyph turns from white to the theme's text colour as the toolbar fills in,
 * while the owner recolours its round background.
 */
class ShareMenuHelper(
    private val activity: Activity,
    private val menu: Menu,
    private val listener: OnShareClickListener,
) : FadeViews {

    private val shareView: TextView = TextView(activity).apply {
        text = activity.getString(R.string.icon_common_share)
        typeface = StringBuilderFactory.getIconTypeface(activity)
        textSize = 18f
        gravity = Gravity.CENTER
        val size = (32 * resources.displayMetrics.density).toInt()
        width = size
        height = size
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.argb(0x66, 0, 0, 0))
        }
        contentDescription = activity.getString(R.string.ga_action_share)
        setOnClickListener { listener.onShareClick() }
    }

    init {
        menu.add(Menu.NONE, View.generateViewId(), Menu.NONE, R.string.ga_action_share).apply {
            actionView = shareView
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun getViews(): List<View?> = listOf(shareView)

    override fun update(percentage: Float) {
        shareView.setTextColor(ColorBlendUtils.blend(percentage, Color.WHITE, ThemeManager.getInstance().textColor))
    }

    fun updateAlpha(percentage: Float) = update(percentage)

    /**
     * Which buttons the toolbar shows: share; reload, which a [ShareMenuListener] hears; close,
     * which ends the screen.
     */
    fun showItems(share: Boolean, reload: Boolean, close: Boolean) {
        shareView.visibility = if (share) View.VISIBLE else View.GONE
        if (reload && listener is ShareMenuListener) {
            menu.add(Menu.NONE, View.generateViewId(), Menu.NONE, R.string.menu_reload)
                .setOnMenuItemClickListener { listener.onReloadClicked(); true }
        }
        if (close) {
            menu.add(Menu.NONE, View.generateViewId(), Menu.NONE, R.string.menu_close)
                .setOnMenuItemClickListener { activity.finish(); true }
        }
    }
}
