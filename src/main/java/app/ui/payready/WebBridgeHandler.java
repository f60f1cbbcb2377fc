/*
 * Routes a JavaScript bridge call to one PayReadyListener method, chosen by the action code fixed
 * at construction.
 */
package app.ui.payready;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.JsBridgeHandler;

import bridge.PayReadyListener;

public class WebBridgeHandler implements JsBridgeHandler {
    /**
     * Selects the callback in handle: 0 gives onResult, 1 onClose, 2 onError, and 3 or any other
     * value onCancel.
     */
    public final int action;
    public PayReadyListener listener;

    public WebBridgeHandler(PayReadyListener listener, int action) {
        this.action = action;

        // Each branch stores the same listener, so construction behaves the same for every action
        // value.
        switch (action) {
            case 0 :
                this.listener = listener;
                break;
            case 1 :
                this.listener = listener;
                break;
            case 2 :
                this.listener = listener;
                break;
            case 3 :
                this.listener = listener;
                break;
            default :
                this.listener = listener;
                break;
        }
    }

    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, String
            callbackString) {
        // Only onResult and onError receive the bridge's callback string; the other two calls take
        // no argument. A null listener makes the call a no-op for every action.
        switch (action) {
            case 0 :
                if (listener != null) {
                    listener.onResult(callbackString);
                }
                break;
            case 1 :
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case 2 :
                if (listener != null) {
                    listener.onError(callbackString);
                }
                break;
            default :
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }
}
