/*
 * Unwraps a lazy entry by calling its valueProvider; any other argument type throws
 * ClassCastException.
 */
package app.functions;

import kotlin.jvm.functions.Function1;

public class InvokeFunctionAdapter implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return ((MyPointGiftItem.LazyEntry) obj).valueProvider.invoke();
    }
}
