package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.PasscodeDialogFragment;

public final class DialogPasscodeTitleMapper<I, O> implements Function {
    public final PasscodeDialogFragment dialog;

    public DialogPasscodeTitleMapper(PasscodeDialogFragment dialog) {
        this.dialog = dialog;
    }

    public final Object apply(Object input) {
        // requireContext throws if the dialog is detached. True picks the re-enter title, and a
        // null input fails on unboxing.
        return ((Boolean) input).booleanValue() ? this.dialog.requireContext().getString(StringResources.reenter_passcode_title) : this.dialog.requireContext().getString(StringResources.setting_your_passcode_title);
    }
}
