package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.CardsData;

public final class WalletMapper<I, O> implements Function {
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Throws ClassCastException unless the input is a CardsData.
        return ((CardsData) obj).state.value;
    }
}
