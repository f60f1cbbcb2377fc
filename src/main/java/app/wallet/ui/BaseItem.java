/*
 * Abstract base for items; it holds one public, mutable text field.
 */
package app.wallet.ui;

public abstract class BaseItem {
    public String text;
}
