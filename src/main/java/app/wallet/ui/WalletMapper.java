package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.WalletSettings;

public final class WalletMapper implements Function<WalletSettings, Integer> {
    @Override // androidx.arch.core.util.Function
    public final Integer apply(WalletSettings obj) {
        // The wait, in seconds, before another verification code may be asked for.
        return obj.getVerificationCodeValidate().getResendIntervalSeconds();
    }
}
