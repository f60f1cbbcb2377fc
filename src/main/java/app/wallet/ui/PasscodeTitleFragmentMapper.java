/*
 * Maps a Boolean to a passcode title through PasscodeFragment2.getString: true gives the re-enter
 * title and false gives the setting-new-passcode title, which is not the setting-your title the
 * other two mappers use.
 */
package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.PasscodeFragment2;

public final class PasscodeTitleFragmentMapper implements Function<Boolean, String> {
    public final PasscodeFragment2 fragment;


    public PasscodeTitleFragmentMapper(PasscodeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String apply(Boolean input) {
        // A null input throws NullPointerException when it is unboxed.
        return input.booleanValue()
                ? fragment.getString(StringResources.reenter_passcode_title)
                : fragment.getString(StringResources.setting_new_passcode_title);
    }
}
