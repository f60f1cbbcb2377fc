/*
 * Contract for anything that produces display text, implemented here by plain leaves and by style
 * decorators.
 */
package app.text;

public interface TextSource {
    CharSequence getText();
}
