/*
 * Relays focus changes to the input view's own focusChangeListener, passing the input view as the
 * source instead of the view that actually changed focus.
 */
package analytics.tracking;

import android.view.View;

import com.torlanix.ui.TorlaNixInputView;

public class TorlaNixInputFocusListener implements View.OnFocusChangeListener {
	public final TorlaNixInputView inputView;

	public TorlaNixInputFocusListener(TorlaNixInputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public void onFocusChange(View view, boolean isFocused) {
		// The listener is read on each event, so one assigned later is still notified. When it is
		// null, the event is dropped.
		View.OnFocusChangeListener listener = inputView.focusChangeListener;
		if (listener != null) {
			listener.onFocusChange(inputView, isFocused);
		}
	}
}
