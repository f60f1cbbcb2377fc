package setting;

import app.ui.setting.SettingPresenter;

/** Answer to the order progress push switch update. */
public class SettingTradesOrderCallback extends NotifyToggleCallback {
    public SettingTradesOrderCallback(SettingPresenter presenter) {
        super(presenter);
    }
}
