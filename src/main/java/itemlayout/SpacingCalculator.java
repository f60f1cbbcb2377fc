package itemlayout;

/**
 * Spacing between the items of a list; the list decoration keeps one, and its items carry no
 * extra spacing.
 */
public class SpacingCalculator {
}
