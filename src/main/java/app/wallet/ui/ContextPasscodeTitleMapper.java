/*
 * Maps a Boolean flag to a passcode screen title, read through the held BiometricSetupFragment's
 * context: true gives the re-enter title and false gives the setting-your-passcode title.
 */
package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.BiometricSetupFragment;

public final class ContextPasscodeTitleMapper implements Function<Boolean, String> {
    public final BiometricSetupFragment fragment;

    public ContextPasscodeTitleMapper(BiometricSetupFragment
            fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String apply(Boolean input) {
        // A null input throws NullPointerException when unboxed, and requireContext throws
        // IllegalStateException while the fragment is not attached.
        return input.booleanValue()
                ? fragment.requireContext().getString(StringResources.reenter_passcode_title)
                : fragment.requireContext().getString(StringResources.setting_your_passcode_title);
    }
}
