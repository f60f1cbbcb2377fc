package app.wallet.ui;

import com.garravio.sdk.wallet.WalletViewModel;

public final class UiStateSwitchMap {
    public static final int[] $SwitchMap$com$garravio$sdk$wallet$WalletViewModel$UiState;

    static {
        // Success maps to 1 and Fail to 2; Loading keeps 0 and takes the default branch.
        int[] $ = new int[WalletViewModel.UiState.values().length];
        $[WalletViewModel.UiState.Success.ordinal()] = 1;
        $[WalletViewModel.UiState.Fail.ordinal()] = 2;
        $SwitchMap$com$garravio$sdk$wallet$WalletViewModel$UiState = $;
    }
}
