package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.WalletSettings;

public final class FlowDataExtractor implements Function<WalletSettings, Integer> {
    @Override
    public final Integer apply(WalletSettings o) {
        // The wait, in seconds, before another verification code may be asked for.
        return o.getVerificationCodeValidate().getResendIntervalSeconds();
    }
}
