/*
 * Single-method contract for objects that can be asked to refresh.
 */
package app.listeners;

public interface Refreshable {
    void refresh();
}
