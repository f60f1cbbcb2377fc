/*
 * Finds the smart tag view's chip group by id in its root on each invocation, or returns null.
 */
package app.category.view

import app.bootstrap.R
import com.google.android.material.chip.ChipGroup
import com.torlanix.category.ui.SmartTagView

class SmartTagListLazy(val view: SmartTagView) : Function0<ChipGroup?> {
    override fun invoke(): ChipGroup? {
        return view.root.findViewById(R.id.smart_tag_list)
    }
}
