/*
 * Implements the referee bind listener for the settings screen, holding the SettingPresenter it
 * was built with and adding no methods.
 */
package app.ui.setting;

public class SettingRefereeBindListener
        implements LineBindingEntryClickListener.RefereeBindListener {
    public final SettingPresenter presenter;

    public SettingRefereeBindListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }
}
