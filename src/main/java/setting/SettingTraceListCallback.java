package setting;

import app.ui.setting.SettingPresenter;

/** Answer to the price drop push switch update. */
public class SettingTraceListCallback extends NotifyToggleCallback {
    public SettingTraceListCallback(SettingPresenter presenter) {
        super(presenter);
    }
}
