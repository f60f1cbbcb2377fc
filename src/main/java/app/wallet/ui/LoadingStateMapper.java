/*
 * Returns true only for Loading; null and every other state give false, never null.
 */
package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.WalletViewModel;

public final class LoadingStateMapper implements Function<WalletViewModel.UiState, Boolean> {

    @Override
    public final Boolean apply(WalletViewModel.UiState input) {
        return input == WalletViewModel.UiState.Loading;
    }
}
