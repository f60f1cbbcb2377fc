/*
 * One Function0 class serves two dialogs: each constructor overload fixes actionId at 0 for the
 * entry dialog or 1 for the privacy dialog and keeps the dialog as an Object. invoke casts the
 * dialog back according to actionId, so type and branch always match. The entry branch refreshes
 * through the fragment before dismissing; the privacy branch hands a LineBindingCoroutine to the
 * view model's scope, then dismisses.
 */
package app.brivanor.viewmodel;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelKt;

import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment;
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog;
import com.torlanix.brivanor.v2.BrivaNorFragmentV2;

import kotlin.jvm.functions.Function0;

/**
 * Action of the LINE binding entry dialog (refreshes the member zone) or of the LINE binding
 * privacy dialog (starts the binding); both dismiss their dialog.
 */
public final class LineBindingDialogAction implements Function0 {
    public final int actionId;
    public final BrivaNorFragmentV2 fragment;
    public final Object dialog;

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0: {
                DialogFragment dialog = (LineBindingEntryDialogFragment) this.dialog;
                this.fragment.refreshBrivaNor();
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            }
            // Covers actionId 1, the only other value the constructors set.
            default: {
                DialogFragment dialog = (LineBindingPrivacyDialog) this.dialog;
                BrivaNorViewModel viewModel = this.fragment.viewModel;
                // launch the binding in the view model's scope
                kotlinx.coroutines.a_2.d(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new LineBindingCoroutine(true, null, viewModel), 3, null);
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public LineBindingDialogAction(BrivaNorFragmentV2 fragment, LineBindingEntryDialogFragment dialog) {
        this.actionId = 0;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public LineBindingDialogAction(BrivaNorFragmentV2 fragment, LineBindingPrivacyDialog dialog) {
        this.actionId = 1;
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
