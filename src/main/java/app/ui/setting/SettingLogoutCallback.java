/*
 * Answers a logout event by asking the presenter's current view to open the login screen.
 */
package app.ui.setting;

public class SettingLogoutCallback implements LineBindingEntryClickListener.LogoutListener {
    public final SettingPresenter presenter;

    public SettingLogoutCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLogout() {
        this.presenter.view.navigateToLogin();
    }
}
