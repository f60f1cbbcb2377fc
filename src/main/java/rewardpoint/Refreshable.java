/*
 * A callback contract with one no-argument refresh method and no return value.
 */
package rewardpoint;

public interface Refreshable {
 void refresh();
}
