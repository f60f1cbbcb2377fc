package dc;

/**
 * A list row that shows a countdown and redraws it on each tick.
 */
public interface CountDownRefreshable {
    void refresh();
}
