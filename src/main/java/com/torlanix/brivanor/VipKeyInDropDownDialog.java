/*
 * Builds a single-choice picker dialog for one member field. The title is filled with the field's
 * custom name. Each drop-down entry becomes a radio button in a RadioGroup, with divider images
 * between entries. Tapping an option writes its text into the field data and into the event's
 * EditText, dismisses the dialog, and then notifies the listener with the updated field. Cancel
 * runs the caller's listener.
 */
package com.torlanix.brivanor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlanix.data.model.brivanor.VipKeyInDropDownEntity;
import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;

import app.bootstrap.DrawableRes2;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

public class VipKeyInDropDownDialog {

    /**
     * Replaced on each showDropDownDialog call. Option handlers dismiss whichever dialog this
     * field holds at tap time.
     */
    public AlertDialog dropDownDialog;

    public void showDropDownDialog(Context context, BrivanorSettingShowDialogEvent event, OnDropDownValueSelectedListener valueListener, DialogInterface.OnClickListener doNothingListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(String.format(context.getString(StringRes2.membercard_opencard_please_select), event.getInfo().getCustomName()));

        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View dialogContentView = LayoutInflater.from(context).inflate(LayoutResources.dialog_linearlayout, null);
        final RadioGroup mDialogLinearLayoutRoot = dialogContentView.findViewById(IdRes2.dialoglinear_root);

        for (final VipKeyInDropDownEntity item : event.getInfo().getDisplay().getDropDownEntities()) {
            RadioButton radioButton = new RadioButton(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setText(item.getDesc());
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RadioButton radioButton = (RadioButton) view;
                    // A null button text is passed on as null rather than converted.
                    String text = radioButton.getText() == null ? null : radioButton.getText().toString();
                    // The value is stored before the view is updated and before the listener runs,
                    // so the listener receives data that already holds the chosen text.
                    event.getInfo().setValue(text);
                    ((EditText) event.getView()).setText(text);
                    // Dismissal happens before the selection callback.
                    dropDownDialog.dismiss();
                    valueListener.onValueSelected(event.getInfo());
                }
            });

            // Layout margins are in pixels, so these values are not scaled by screen density.
            lp.topMargin = 80;
            lp.bottomMargin = 40;
            mDialogLinearLayoutRoot.addView(radioButton, lp);


            // A divider follows every entry except the last. For example, three entries get
            // dividers after the first and the second. indexOf searches the list linearly for each
            // entry.
            if (event.getInfo().getDisplay().getDropDownEntities().indexOf(item) != event.getInfo().getDisplay().getDropDownEntities().size() - 1) {
                ImageView imageView = new ImageView(context);
                // -1 is MATCH_PARENT for the width; the divider is 40 pixels tall.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, 40));
                imageView.setBackgroundResource(DrawableRes2.line_common);
                mDialogLinearLayoutRoot.addView(imageView);
            }
        }

        builder.setView(dialogContentView);
        builder.setNegativeButton(StringRes2.cancel, doNothingListener);
        dropDownDialog = builder.create();
        dropDownDialog.show();
    }

    /**
     * Called with the field data after its value has been set and the dialog dismissed.
     */
    public interface OnDropDownValueSelectedListener {
        void onValueSelected(VipMemberItemCommon data);
    }
}
