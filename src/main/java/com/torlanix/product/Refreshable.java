/*
 * A single-method callback interface whose refresh() takes no arguments and returns nothing.
 */
package com.torlanix.product;

public interface Refreshable {
void refresh();
}
