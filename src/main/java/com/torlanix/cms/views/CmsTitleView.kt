/*
 * Renders a CMS title block as one TextView inside a RelativeLayout. setupCmsTitle applies a
 * CmsTitle to it in a fixed order: visibility and text, heading size, text color, padding,
 * alignment, then the background color of the whole view. Padding starts from fixed dp defaults.
 * When spacingSetting is "custom", percentages of the screen width and height replace those
 * defaults. Styling runs whether or not the title is hidden.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanix.cms.CmsHeadingType
import com.torlanix.data.model.cms.model.data.CmsTitle
import java.util.Locale
import m4.DensityUtils
import app.bootstrap.R
import util.bindView

class CmsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val titleViewHolder = bindView<TextView>(R.id.cms_item_view_title)

    init {
        // The layout is inflated into this view in init, so the TextView with id
        // cms_item_view_title exists before any setup method reads titleView.
        View.inflate(context, R.layout.cms_item_view_title, this)
    }

    private val titleView by titleViewHolder

    /**
     * Maps H1 to 17, H2 to 15 and H3 to 13. Any other value, including null, gets 15. The TextView
     * treats these as sp units.
     */
    private fun setTitleHeading(heading: String?) {
        val textSize = when (heading) {
            CmsHeadingType.H1.value -> 17f
            CmsHeadingType.H2.value -> 15f
            CmsHeadingType.H3.value -> 13f
            else -> 15f
        }
        titleView.textSize = textSize
    }

    /**
     * A blank value, or one Color.parseColor rejects (such as "#FFF"), gives the default color.
     */
    private fun setTitleColor(color: String?) = when {
        color.isNullOrBlank() -> titleView.setTextColor(ContextCompat.getColor(context, R.color.cms_text_default_color))
        else -> titleView.setTextColor(
            try { Color.parseColor(color) } catch (e: IllegalArgumentException) { ContextCompat.getColor(context, R.color.cms_text_default_color) }
        )
    }

    /**
     * The value is compared after lowercasing, so "LEFT" counts as left. Any other value, null
     * included, centers the text. A new LayoutParams replaces the old one, so rules from an
     * earlier call do not carry over.
     */
    private fun setTitleAlign(align: String?) {
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        when (align?.lowercase(Locale.getDefault())) {
            "left" -> {
                layoutParams.addRule(ALIGN_PARENT_LEFT)
                titleView.gravity = Gravity.LEFT
            }
            "right" -> {
                layoutParams.addRule(ALIGN_PARENT_RIGHT)
                titleView.gravity = Gravity.RIGHT
            }
            else -> {
                layoutParams.addRule(CENTER_HORIZONTAL)
                titleView.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        titleView.layoutParams = layoutParams
    }

    /**
     * Colors this layout itself, not the TextView. Null, blank or unparsable values fall back to
     * cms_color_white.
     */
    private fun setTitleBgColor(color: String?) = when {
        color.isNullOrBlank() -> setBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white))
        else -> setBackgroundColor(
            try { Color.parseColor(color) } catch (e: IllegalArgumentException) { ContextCompat.getColor(context, R.color.cms_color_white) }
        )
    }

    fun setupCmsTitle(title: CmsTitle) {
        val isHide = title.isHide
        if (isHide) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            // A null or empty title shows cms_item_title_default. A whitespace-only title is not
            // empty, so it is shown as is.
            if (title.title?.isNotEmpty() == true) {
                titleView.text = title.title
            } else {
                titleView.setText(R.string.cms_item_title_default)
            }
        }

        setTitleHeading(title.textStyle?.heading)
        setTitleColor(title.textStyle?.color)

        // spaceInfo
        val align = title.textStyle?.align
        val space = title.cmsSpaceInfo

        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels

        // custom spacing values are percentages of the screen size
        val paddingLeftPercent = space?.paddingLeft ?: 0
        val paddingRightPercent = space?.paddingRight ?: 0
        val paddingTopPercent = space?.paddingTop ?: 0

        // The defaults are 10dp on each side, 20dp on top and 5dp on the bottom. The bottom
        // padding is never changed.
        var paddingLeft = DensityUtils.dpToPx(10f, context.resources.displayMetrics)
        var paddingRight = DensityUtils.dpToPx(10f, context.resources.displayMetrics)
        val paddingBottom = DensityUtils.dpToPx(5f, context.resources.displayMetrics)
        var paddingTop = DensityUtils.dpToPx(20f, context.resources.displayMetrics)

        if (space?.spacingSetting == "custom") {
            // A zero percentage gives 8dp. Otherwise the padding is a share of the screen width,
            // with integer division truncating. For example, width 1080 and left 5 gives
            // 1080*5/100 = 54px.
            paddingLeft =
                if (paddingLeftPercent == 0) DensityUtils.dpToPx(8f, context.resources.displayMetrics) else screenWidth * paddingLeftPercent / 100
            paddingRight =
                if (paddingRightPercent == 0) DensityUtils.dpToPx(8f, context.resources.displayMetrics) else screenWidth * paddingRightPercent / 100

            // For centered text (align not left or right), both sides take the larger percentage
            // so the text stays centered. For example, left 5 and right 2 on width 1080 give 54px
            // on both sides. If both are 0, the 8dp values stay.
            if (align?.lowercase(Locale.getDefault()).let { it != "left" && it != "right" }) {
                if (paddingLeftPercent != 0 || paddingRightPercent != 0) {
                    paddingLeft = screenWidth * maxOf(paddingLeftPercent, paddingRightPercent) / 100
                    paddingRight = screenWidth * maxOf(paddingLeftPercent, paddingRightPercent) / 100
                }
            }

            // The top padding is a share of the screen height. For example, height 2400 and top 3
            // gives 72px. A 0 keeps the 20dp default.
            if (paddingTopPercent != 0) {
                paddingTop = screenHeight * paddingTopPercent / 100
            }
        }

        titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        setTitleAlign(title.textStyle?.align)
        setTitleBgColor(title.cmsSpaceInfo?.backgroundColor)
    }
}
