/*
 * Immutable set of four fragment transition values (enter, exit, popEnter, popExit) with
 * value-based equals, hashCode and toString. The five-argument constructor takes a bit mask that
 * forces chosen values to -1 and discards the passed ones. The no-argument constructor sets all
 * four bits, so every value ends up -1.
 */
package app.wallet.ui;

import support.StringBuilders;

public final class FragmentAnimation {
    public final int enter;
    public final int exit;
    public final int popEnter;
    public final int popExit;

    /**
     * Bits 1, 2, 4 and 8 select enter, exit, popEnter and popExit. Example: mask 5 sets enter and
     * popEnter to -1 and keeps the given exit and popExit; mask 0 keeps all four.
     */
    public FragmentAnimation(int enter, int exit, int popEnter, int popExit, int mask) {
        if ((mask & 1) != 0) {
            enter = -1;
        }

        if ((mask & 2) != 0) {
            exit = -1;
        }

        if ((mask & 4) != 0) {
            popEnter = -1;
        }

        if ((mask & 8) != 0) {
            popExit = -1;
        }

        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public String toString() {
        return androidx.compose.foundation.layout.ToStringEnd.finish(StringBuilders.of("FragmentAnimation(enter=").append(enter).append(", exit=").append(exit).append(", popEnter=").append(popEnter).append(", popExit="), popExit, ')');
    }

    public FragmentAnimation() {
        // Mask 15 is 1|2|4|8, so the four zeros are replaced and every field becomes -1.
        this(0, 0, 0, 0, 15);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FragmentAnimation)) {
            return false;
        } else {
            FragmentAnimation that = (FragmentAnimation) other;
            // All four ints must match; objects of another class, and null, were already rejected
            // by instanceof.
            if (enter != that.enter) {
                return false;
            } else if (exit != that.exit) {
                return false;
            } else if (popEnter != that.popEnter) {
                return false;
            } else if (popExit != that.popExit) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Integer.hashCode returns the int itself, so this starts from enter * 31 before
        // HashCodeStep.add mixes in the next fields.
        int result = Integer.hashCode(enter) * 31;
        result = androidx.compose.foundation.layout.HashCodeStep.add(exit, result, 31);
        result = androidx.compose.foundation.layout.HashCodeStep.add(popEnter, result, 31);
        return Integer.hashCode(popExit) + result;
    }
}
