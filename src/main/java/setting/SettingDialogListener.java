package setting;

import android.content.DialogInterface;

import com.torlanix.settings.SettingsFragment;

/**
 * OK of a settings dialog. Kind 0: the SMS promotion notice, after which the switch is turned off
 * and sent. Kind 1: the update prompt, which opens the app's store page.
 */
public class SettingDialogListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingDialogListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            fragment.getPresenter().onSmsToggled();
        } else {
            fragment.showSettings();
        }
    }
}
