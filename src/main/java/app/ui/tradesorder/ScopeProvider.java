package app.ui.tradesorder;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;

/** Click listeners for the views a ConstraintLayout group names. */
public final class ScopeProvider {

    private ScopeProvider() {
    }

    /** Sets the listener on every view the group references (a group has no clicks of its own). */
    public static void setClickListener(Group group, View.OnClickListener listener) {
        ViewGroup parent = (ViewGroup) group.getParent();
        for (int id : group.getReferencedIds()) {
            View view = parent.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
