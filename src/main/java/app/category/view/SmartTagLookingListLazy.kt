/*
 * Finds the smart tag view's looking chip group by id in its root on each call, or null.
 */
package app.category.view

import app.bootstrap.R
import com.google.android.material.chip.ChipGroup
import com.torlanix.category.ui.SmartTagView

class SmartTagLookingListLazy(val view: SmartTagView) : Function0<ChipGroup?> {
    override fun invoke(): ChipGroup? {
        return view.root.findViewById(R.id.smart_looking_tag_list)
    }
}
