package com.torlanix.staffboard.order;

import android.view.View;

/**
 * A dropdown that its content can close and report a choice to.
 */
public interface SearchDropdownView {

    /** The content was tapped: the dropdown closes. */
    void dropdownClick();

    /** The choice [view] (a filter button) was made: the dropdown passes it on. */
    void updateChildString(View view);
}
