/*
 * Base for TextSource wrappers; holds the inner source that subclasses restyle in getText.
 */
package app.text;

public abstract class TextDecorator implements TextSource {

    public TextSource inner;

    public TextDecorator(TextSource inner) {
        this.inner = inner;
    }
}
