package app.ui.setting;

/** Draws the settings rows again once the referee arrived. */
public class SettingCallbackTwo implements LineBindingEntryClickListener.LoadCallback {
    public final SettingPresenter presenter;

    public SettingCallbackTwo(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded() {
        presenter.buildSettingItems();
    }
}
