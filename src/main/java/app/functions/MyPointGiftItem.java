package app.functions;

import kotlin.jvm.functions.Function0;

public final class MyPointGiftItem {
    /**
     * An entry whose value is made only when it is asked for.
     */
    public static final class LazyEntry {
        public final Function0<Object> valueProvider;

        public LazyEntry(Function0<Object> valueProvider) {
            this.valueProvider = valueProvider;
        }
    }
}
