package itemlayout;

/**
 * Dividers between the items of a list; the list decoration keeps one, and its items are drawn
 * without dividers.
 */
public class DividerCalculator {
}
