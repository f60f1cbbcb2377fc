/*
 * Declares the screen operations SettingPresenter calls, such as showing the item list, a
 * permission error or the login screen, and switching loading and refresh states on or off.
 */
package app.ui.setting;

import java.util.List;

import settingitem.SettingItem;

public interface SettingView {
    void showLoading();
    void showError();
    void showEmpty();
    void showSettings();
    void showToast(String s);
    void showMessage(String s);
    void showRefreshing();
    void showRetry();
    void showDialog();
    void dismissDialog();
    void showPermissionError();
    void setSwitchState(boolean isChecked);
    void showItems(List<SettingItem> items);
    void refreshUi();
    void navigateToLogin();
    void finishPage();
    void hideLoading();
    void hideRefreshing();
}
