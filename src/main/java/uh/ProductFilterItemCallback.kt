/*
 * Forwards a filter list's row taps to the view model of the fragment's parent, clearing the row's
 * focus first on tag taps.
 */
package uh

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import filterevents.FilterEvents

/** Hands the taps on a filter list's rows to the filter sheet's view model. */
class ProductFilterItemCallback(
    private val view: View,
    private val fragment: Fragment,
) : FilterEvents.TagClickListener {

    /**
     * Looked up on each access; throws if the fragment has no parent fragment at that moment.
     */
    private val viewModel: ProductFilterViewModel
        get() = ViewModelProvider(fragment.requireParentFragment())[ProductFilterViewModel::class.java]

    override fun onTagClick(groupId: String, tagId: String) {
        view.clearFocus()
        viewModel.onTagClick(groupId, tagId)
    }

    override fun onExpandableTagClick(groupId: String, tagId: String, tagName: String, selected: Boolean) {
        view.clearFocus()
        viewModel.onExpandableTagClick(groupId, tagId, selected)
    }

    override fun onShowMoreClick() {
        viewModel.onShowMoreClick()
    }
}
