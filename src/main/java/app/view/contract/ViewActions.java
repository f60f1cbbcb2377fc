/*
 * Common UI operations a screen exposes: title, toast, hint, warning, progress, enabled state and
 * dismissal.
 */
package app.view.contract;

public interface ViewActions {

    void showTitle(String title);

    void showToast(String msg);

    void showHint(String msg);

    void showWarning(String error);

    void showProgress();

    void hideProgress();

    void setEnabledState(boolean stateEnabled);

    void dismiss();
}
