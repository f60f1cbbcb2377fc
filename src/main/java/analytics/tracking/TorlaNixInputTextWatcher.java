/*
 * A text watcher that moves an input view out of its error state as soon as the user edits the
 * text.
 */
package analytics.tracking;

import android.text.Editable;
import android.text.TextWatcher;

import com.torlanix.ui.TorlaNixInputView;

public class TorlaNixInputTextWatcher implements TextWatcher {
	public final TorlaNixInputView inputView;

	public TorlaNixInputTextWatcher(TorlaNixInputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// Only onTextChanged does anything: while isError is true, each change calls
		// resetToNormal. The before and after callbacks are empty.
		if (inputView.isError) {
			inputView.resetToNormal();
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}
}
