package setting;

import app.ui.setting.SettingPresenter;

/** Answer to the customer service reply push switch update. */
public class SettingServiceCallback extends NotifyToggleCallback {
    public SettingServiceCallback(SettingPresenter presenter) {
        super(presenter);
    }
}
