/*
 * A click listener for a masked date field on a VIP member form. It splits the field's text on
 * hyphens and posts a BrivanorSettingDatePicker event through the form's data source. The event
 * carries the field, up to three numeric parts (0 for any part that is missing) and the
 * isDayEnabled flag.
 */
package app.membercard.listener;

import android.view.View;

import com.torlanix.event.BrivanorSettingDatePicker;
import com.torlanix.brivanor.ui.MaskEditText;
import com.torlanix.membercard.VipMemberFormBase;

public class DatePickerClickListener implements View.OnClickListener {

    public final boolean isDayEnabled;

    public final VipMemberFormBase presenter;

    public DatePickerClickListener(VipMemberFormBase presenter, boolean isDayEnabled) {
        this.presenter = presenter;
        this.isDayEnabled = isDayEnabled;
    }

    @Override
    public void onClick(View v) {
        MaskEditText container = (MaskEditText) v;

        if (container.getText() != null && !container.getText().toString().isEmpty()) {
            // For example, "1990-05-12" gives 1990, 5, 12 and "1990-05" gives 1990, 5, 0. Any
            // other number of parts, or empty text, sends 0, 0, 0. A part that is not numeric
            // makes Integer.valueOf throw NumberFormatException.
            String[] dateText = container.getText().toString().split("-");
            if (dateText.length == 3) {
                presenter.formDataSource.post(new BrivanorSettingDatePicker(container,
                        Integer.valueOf(dateText[0]),
                        Integer.valueOf(dateText[1]),
                        Integer.valueOf(dateText[2]), isDayEnabled));
            } else if (dateText.length == 2) {
                presenter.formDataSource.post(new BrivanorSettingDatePicker(container, Integer.valueOf(dateText[0]), Integer.valueOf(dateText[1]),
                        0, isDayEnabled));
            } else {
                presenter.formDataSource.post(new BrivanorSettingDatePicker(container, 0, 0, 0, isDayEnabled));
            }
        } else {
            presenter.formDataSource.post(new BrivanorSettingDatePicker(container, 0, 0, 0, isDayEnabled));
        }
    }
}
