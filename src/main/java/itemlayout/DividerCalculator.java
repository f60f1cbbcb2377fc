package itemlayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Dividers between the items of a list; the list decoration keeps one, and its items are drawn
 * without dividers.
 */
public class DividerCalculator {

    /** The divider worked out for each position, cleared when the list's rows are replaced. */
    public final Map<Integer, Integer> cache = new HashMap<>();
}
