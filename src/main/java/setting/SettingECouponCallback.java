package setting;

import app.ui.setting.SettingPresenter;

/** Answer to the e-coupon push switch update. */
public class SettingECouponCallback extends NotifyToggleCallback {
    public SettingECouponCallback(SettingPresenter presenter) {
        super(presenter);
    }
}
