/*
 * Returns prime times the sum of initialHash and value's hash; int overflow wraps, and 1.0 and
 * 1.00 hash differently.
 */
package util.hash;

import java.math.BigDecimal;

public final class HashCalculator {
    public static int combineHash(BigDecimal value, int initialHash, int prime) {
        int hash = value.hashCode();
        return prime * (initialHash + hash);
    }
}
