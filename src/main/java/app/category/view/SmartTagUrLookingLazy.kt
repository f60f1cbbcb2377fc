/*
 * Finds the smart tag view's constraint Group by id in its root on each call, or null.
 */
package app.category.view

import androidx.constraintlayout.widget.Group
import app.bootstrap.R
import com.torlanix.category.ui.SmartTagView

class SmartTagUrLookingLazy(val view: SmartTagView) : Function0<Group?> {
    override fun invoke(): Group? {
        return view.root.findViewById(R.id.smart_tag_u_r_looking)
    }
}
