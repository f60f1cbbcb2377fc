package setting;

import app.bootstrap.StringRes2;
import app.ui.setting.LineBindingEntryClickListener;
import app.ui.setting.SettingPresenter;
import notification.ServiceCategory;

/**
 * What the settings screen does with the answer to a push switch update: the rows are drawn again
 * from the stored switches, which the repository put back when the server refused the change.
 */
public abstract class NotifyToggleCallback implements LineBindingEntryClickListener.NotifyUpdateCallback {
    public final SettingPresenter presenter;

    protected NotifyToggleCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNotifyUpdated(ServiceCategory category, boolean enabled) {
        presenter.buildSettingItems();
    }

    @Override
    public void onNotifyUpdateFailed(ServiceCategory category, boolean enabled) {
        presenter.view.showToast(presenter.model.context.getString(StringRes2.err_dialog_msg));
        presenter.buildSettingItems();
    }
}
