package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.CardsData;

public final class FlowDataExtractor<I, O> implements Function {
    @Override
    public final Object apply(Object o) {
        // Input must be CardsData, otherwise the cast throws ClassCastException.
        return ((CardsData) o).content.value;
    }
}
