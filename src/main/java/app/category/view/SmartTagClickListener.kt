/*
 * On a chip tap, logs an analytics event first, then opens TagCategoryFragment. The event carries
 * the tag name with all whitespace removed ("Red Shoes" becomes "RedShoes") and the tag view's
 * current look and tag. The fragment receives a copy of tags as a string array under the extras
 * key.
 */
package app.category.view

import android.view.View
import analytics.AnalyticsTracker
import app.bootstrap.R
import app.util.ListUtils
import com.google.android.material.chip.Chip
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmartTagView
import navigation.target.ContentFragmentNavigation
import android.os.Bundle

class SmartTagClickListener(
        val chip: Chip,
        val tagName: String?,
        val tagView: SmartTagView,
        val tags: List<String>?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker.getInstance()
            .trackEvent(
                    chip.context.getString(R.string.fa_tag_module),
                    null,
                    tagName?.replace("\\s".toRegex(), ""),
                    tagView.currentLook,
                    tagView.currentTag,
                    null
            )
        val bundle = Bundle()
        // The !! throws NullPointerException when tags is null, so a list must be supplied. An
        // empty list passes an empty array.
        bundle.putStringArray("com.torlanix.extra.tagCategoryKey", tags?.let { ListUtils.copyList(it) }?.toTypedArray()!!)
        val nav = ContentFragmentNavigation.create(TagCategoryFragment::class.java)
        nav.extras = bundle
        nav.navigate(chip.context)
    }
}
