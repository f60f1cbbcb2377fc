/*
 * Callbacks for cancel, confirm, and a submit that carries several values.
 */
package app.listener;

public interface ActionListener {
    void onCancel();

    void onConfirm();

    void onSubmit(String code, int position, String title, String message, boolean checked, boolean enabled, boolean visible);
}
