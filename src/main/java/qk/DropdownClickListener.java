package qk;

import android.view.View;

import com.torlanix.staffboard.order.DropdownLayout;

/** A tap on the dimmed area behind an open dropdown closes it. */
public class DropdownClickListener implements View.OnClickListener {

    private final DropdownLayout dropdownLayout;

    public DropdownClickListener(DropdownLayout dropdownLayout) {
        this.dropdownLayout = dropdownLayout;
    }

    @Override
    public void onClick(View view) {
        dropdownLayout.close(null);
    }
}
