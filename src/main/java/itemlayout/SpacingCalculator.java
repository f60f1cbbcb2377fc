package itemlayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Spacing between the items of a list; the list decoration keeps one, and its items carry no
 * extra spacing.
 */
public class SpacingCalculator {

    /** The spacing worked out for each position, cleared when the list's rows are replaced. */
    public final Map<Integer, Integer> cache = new HashMap<>();
}
