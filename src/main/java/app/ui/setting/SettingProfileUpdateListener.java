/*
 * Implements the profile update listener for the settings screen, holding the SettingPresenter it
 * was built with and adding no methods of its own.
 */
package app.ui.setting;

public class SettingProfileUpdateListener
        implements LineBindingEntryClickListener.ProfileUpdateListener {
    public final SettingPresenter presenter;

    public SettingProfileUpdateListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }
}
