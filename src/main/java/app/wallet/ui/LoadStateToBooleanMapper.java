/*
 * Maps a WalletViewModel.UiState to a nullable Boolean through the UiStateSwitchMap table: case 1
 * gives true, case 2 gives false, and any other state gives null.
 */
package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.WalletViewModel;

public final class LoadStateToBooleanMapper implements Function<WalletViewModel.UiState, Boolean> {

    @Override
    public final Boolean apply(WalletViewModel.UiState input) {
        WalletViewModel.UiState state = input;
        Boolean result;
        int index;
        if (state == null) {
            // -1 matches no case, so a null state reaches the default branch and returns null
            // instead of throwing on ordinal().
            index = -1;
        } else {
            index = UiStateSwitchMap.$SwitchMap$com$garravio$sdk$wallet$WalletViewModel$UiState[state.ordinal()];
        }

        switch (index) {
            case 1:
                result = true;
                break;
            case 2:
                result = false;
                break;
            default:
                result = null;
        }

        return result;
    }
}
