/*
 * Binds a CmsTextModuleItem into one TextView. It sets the background from the space info's color
 * string and computes padding. It then parses the item content into the view and sets the link
 * color and alignment. Link clicks inside the text go to a CmsLinkClickListener built from this
 * holder and the item.
 */
package app.cms.holder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.bootstrap.IdRes2
import app.text.CmsTextParser
import theme.ThemeManager
import cms.link.CmsLinkClickListener
import cms.model.CmsTextModuleItem
import cms.view.CmsAdapter
import com.torlanix.base.utils.NyLinkMovementMethod

class CmsTextModuleViewHolder(
    itemView: View,
    val linkClickListener: CmsAdapter.CmsTextModuleLinkClickListener
) : CmsHolderBase(itemView) {
    private val contentView: TextView = itemView.findViewById(IdRes2.tv_cms_blog_text_content)

    init {
        // Text color is fixed to black once per holder; bind never changes it.
        contentView.setTextColor(Color.BLACK)
    }

    override fun bind(
        anyItem: Any
    ) {
        val item = anyItem as CmsTextModuleItem
        val space = item.spaceInfo
        val theme = item.theme.isTurnOn()
        val deviceHeight = itemView.resources.displayMetrics.heightPixels
        val deviceWidth = itemView.resources.displayMetrics.widthPixels

        // Default horizontal padding is 8% of screen width, for example 1080 * 8 / 100 = 86px, and
        // differs from the 8dp vertical default.
        var paddingLeft = (deviceWidth * 8 / 100)
        var paddingRight = (deviceWidth * 8 / 100)
        var paddingTop = itemView.dp(8f)
        var paddingBottom = itemView.dp(8f)

        // backgroundColor must be a string Color.parseColor accepts, such as #RRGGBB.
        itemView.setBackgroundColor(Color.parseColor(space.backgroundColor))

        if (space.spacingSetting.equals("custom", true)) {
            // The value is truncated by toInt. Zero or null keeps the 8dp default. For example,
            // 2.7 becomes 2, and on a 2000px screen that gives 40px.
            paddingBottom = space.paddingBottom?.let {
                    it.toInt()
                        .takeIf { value -> value != 0 }
                        ?.times(deviceHeight)
                        ?.div(100) ?: paddingBottom
                }
                ?: paddingBottom

            // Top padding also needs the theme off; otherwise the 8dp default stays.
            paddingTop = space.paddingTop?.let {
                    it.toInt()
                        .takeIf { value -> theme.not() && value != 0 }
                        ?.times(deviceHeight)
                        ?.div(100) ?: paddingTop
                }
                ?: paddingTop

            // A zero horizontal value falls back to the 8dp padding, a missing one keeps the width-based default
            paddingLeft = space.paddingLeft?.let {
                    it.toInt()
                        .takeIf { value -> value != 0 }
                        ?.times(deviceWidth)
                        ?.div(100) ?: itemView.dp(8f)
                }
                ?: paddingLeft

            paddingRight = space.paddingRight?.let {
                    it.toInt()
                        .takeIf { value -> value != 0 }
                        ?.times(deviceWidth)
                        ?.div(100) ?: itemView.dp(8f)
                }
                ?: paddingRight
        }
        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        NyLinkMovementMethod.linkifyHtml(contentView).setOnLinkClickListener(CmsLinkClickListener(this, item))

        val parser = CmsTextParser()
        // Any exception from parsing leaves the view empty instead of breaking the bind.
        try {
            contentView.text = parser.parse(item.data.content)
        } catch (e: Exception) {
            contentView.text = ""
        }
        val resultColor = Color.parseColor("#4A90E2")
        // Links use a fixed blue, passed through the theme manager.
        contentView.setLinkTextColor(ThemeManager.getInstance().getThemedColor(resultColor))
        // Unknown or missing alignment values fall back to START, the same as "left".
        when (item.data.align) {
            "left" -> contentView.gravity = Gravity.START
            "center" -> contentView.gravity = Gravity.CENTER_HORIZONTAL
            "right" -> contentView.gravity = Gravity.END
            else -> contentView.gravity = Gravity.START
        }
    }
}
