/*
 * Does the same Boolean-to-title mapping as ContextPasscodeTitleMapper, but resolves the strings
 * through a WalletFragment's context: true gives the re-enter title and false gives the
 * setting-your-passcode title.
 */
package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.WalletFragment;

public final class DialogPasscodeTitleMapper implements Function<Boolean, String> {
    public final WalletFragment dialog;

    public DialogPasscodeTitleMapper(WalletFragment dialog) {
        this.dialog = dialog;
    }

    public final String apply(Boolean input) {
        // A null input fails on unboxing, and a detached fragment makes requireContext throw.
        return input.booleanValue() ? this.dialog.requireContext().getString(StringResources.reenter_passcode_title) : this.dialog.requireContext().getString(StringResources.setting_your_passcode_title);
    }
}
