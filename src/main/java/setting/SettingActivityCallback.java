package setting;

import app.ui.setting.SettingPresenter;

/** Answer to the promotion push switch update. */
public class SettingActivityCallback extends NotifyToggleCallback {
    public SettingActivityCallback(SettingPresenter presenter) {
        super(presenter);
    }
}
