package bridge;

/**
 * Hears how a payment page ended: a result, an error (each with the page's callback string), the
 * page closing itself, or the user cancelling.
 */
public interface PayReadyListener {
    void onResult(String result);

    void onClose();

    void onError(String error);

    void onCancel();
}
