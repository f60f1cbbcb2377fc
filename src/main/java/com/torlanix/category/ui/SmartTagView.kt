/*
 * Shows clickable Material chips for smart tags, either in one horizontally scrolling row or in a
 * wrapping multi-line group, plus a separate group of chips for the current look. Each chip is
 * built by createChip, which records the clicked name in currentTag. It then passes the chip, its
 * name, this view and its tag list to SmartTagClickListener. renderTags fills only one of the two
 * tag groups and hides the other. It does so only on a call that finds both groups empty.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.category.view.SmartTagClickListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torlanix.graphql.api.Android_smartTagDataQuery
import util.CollectionUtils
import kotlin.jvm.JvmOverloads
import theme.ThemeManager
import app.bootstrap.ColorResources
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StyleResources

@StabilityInferred(parameters = 0)
class SmartTagView @JvmOverloads constructor(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr, 0) {

    /**
     * Set to the name of the last clicked chip.
     */
    var currentTag: String? = null
    var currentLook: String? = null

    val root: View = LayoutInflater.from(context).inflate(LayoutResources.smart_tag_view, this, true)

    private val tagListSingleLineScrollView: HorizontalScrollView by lazy { root.findViewById(IdRes2.smart_tag_scroll_list) as HorizontalScrollView }

    private val tagListSingleLine: ChipGroup by lazy { root.findViewById(IdRes2.smart_tag_chipGroup) as ChipGroup }

    private val tagListMultiLine: ChipGroup by lazy { root.findViewById(IdRes2.smart_tag_chipGroup_multi_line) as ChipGroup }

    private val lookingTagListView: ChipGroup by lazy { root.findViewById(IdRes2.smart_tag_looking_chipGroup_multi_line) as ChipGroup }

    private val lookingView: Group by lazy { root.findViewById(IdRes2.smart_tag_looking_group) as Group }

    fun createChip(tagName: String?, tags: List<String?>?): View {
        // Chip needs a MaterialComponents theme, so the chip is built in a context wrapped with
        // one instead of in this view's own context.
        val themeWrapper =
            ContextThemeWrapper(this.context, StyleResources.Theme_MaterialComponents_Light)
        val chip: Chip = Chip(themeWrapper)
        chip.run {
            text = tagName
            setChipBackgroundColorResource(ColorResources.cms_color_black_350)
            setTextColor(ThemeManager.getInstance().getTextColor())
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            // A click stores the chip's tag name, which may be null, marks the chip checked and opens
            // the tag category of the chip's tags.
            setOnClickListener {
                currentTag = tagName
                isChecked = true
                SmartTagClickListener(this, tagName, this@SmartTagView, tags?.filterNotNull()).onClick(it)
            }
        }

        return chip
    }

    /**
     * Each call appends chips to the looking group without removing earlier ones. Each chip's tag
     * list holds just its own name.
     */
    fun setCurrentLook(input: List<String>) {
        lookingView.visibility = View.VISIBLE
        input.forEach {
            lookingTagListView.addView(createChip(tagName = it, tags = CollectionUtils.listOf(it)))
        }
    }

    fun renderTags(tags: List<Android_smartTagDataQuery.Tag>?, singleLine: Boolean) {
        // The body runs only while both tag groups are empty. Later calls therefore cannot add
        // duplicate chips, but they also cannot replace tags already shown.
        if (tagListSingleLine.childCount <= 0 && tagListMultiLine.childCount <= 0) {
            if (!tags.isNullOrEmpty()) {
                // These LinearLayout params replace any existing ones. With tags the view wraps
                // its content; with a null or empty list its height is 0, so it takes no space.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                )
            }

            if (singleLine) {
                // Single-line mode hides the multi-line group and fills the chip group inside the
                // scroll view. The other branch hides that scroll view instead.
                tagListMultiLine.visibility = View.GONE
                tagListSingleLine.isSingleLine = singleLine

                tags?.forEach {
                    tagListSingleLine.addView(
                        createChip(
                            tagName = it.text,
                            tags = it.textList
                        )
                    )
                }
            } else {
                tagListSingleLineScrollView.visibility = View.GONE
                tags?.forEach {
                    tagListMultiLine.addView(
                        createChip(
                            tagName = it.text,
                            tags = it.textList
                        )
                    )
                }
            }
        }
    }
}
