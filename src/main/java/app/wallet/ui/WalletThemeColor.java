/*
 * Immutable trio of packed color ints (primary, minor, highlight) with value-based equals,
 * hashCode and toString. The three-argument constructor stores the values as given. The masked
 * constructor swaps in parsed WalletColor defaults for the chosen slots, and the no-argument
 * constructor passes mask 7 so all three come from WalletColor. The object keeps no reference to
 * the WalletColor instances it builds.
 */
package app.wallet.ui;

import android.graphics.Color;

import com.garravio.sdk.wallet.WalletColor;

import support.StringBuilders;

public final class WalletThemeColor {
    /**
     * Holds an int color; a string such as "#FF0000" parsed by Color.parseColor gives ARGB
     * 0xFFFF0000, which is -65536 as a signed int.
     */
    public final int primary;
    public final int minor;
    public final int highlight;

    /**
     * Mask bits 1, 2 and 4 replace primary, minor and highlight with the parsed strings of new
     * WalletColor(), its defaults. For example, mask 5 keeps only the minor argument.
     * Color.parseColor throws IllegalArgumentException for an unparseable string.
     */
    public WalletThemeColor(int primary, int minor, int highlight, int mask) {
        // Each selected slot builds its own new WalletColor, so mask 7 creates three of them and
        // parses three strings, while mask 0 creates none and stores the arguments unchanged.
        this((mask & 1) != 0 ? Color.parseColor((new WalletColor()).getPrimaryColor()) : primary, (mask & 2) != 0 ? Color.parseColor((new WalletColor()).getMinorColor()) : minor, (mask & 4) != 0 ? Color.parseColor((new WalletColor()).getHighlightColor()) : highlight);
    }

    public String toString() {
        return androidx.compose.foundation.layout.ToStringEnd.finish(StringBuilders.of("WalletThemeColor(primary=").append(primary).append(", minor=").append(minor).append(", highlight="), highlight, ')');
    }

    public WalletThemeColor() {
        // Mask 7 is 1|2|4, so all three zero arguments are discarded and replaced by parsed
        // defaults.
        this(0, 0, 0, 7);
    }

    public WalletThemeColor(int primary, int minor, int highlight) {
        this.primary = primary;
        this.minor = minor;
        this.highlight = highlight;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WalletThemeColor)) {
            return false;
        } else {
            WalletThemeColor that = (WalletThemeColor) other;
            // The three ints are compared one by one, and the first mismatch returns false; no
            // color tolerance or alpha handling is applied.
            if (primary != that.primary) {
                return false;
            } else if (minor != that.minor) {
                return false;
            } else if (highlight != that.highlight) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Integer.hashCode returns primary itself, so the hash starts from primary * 31 before
        // HashCodeStep.add mixes in minor and highlight is added.
        int result = Integer.hashCode(primary) * 31;
        result = androidx.compose.foundation.layout.HashCodeStep.add(minor, result, 31);
        return Integer.hashCode(highlight) + result;
    }
}
