package app.ui.setting;

/** Draws the settings rows again once the push settings arrived. */
public class SettingCallbackOne implements LineBindingEntryClickListener.LoadCallback {
    public final SettingPresenter presenter;

    public SettingCallbackOne(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded() {
        presenter.buildSettingItems();
    }
}
