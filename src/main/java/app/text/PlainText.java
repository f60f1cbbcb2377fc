/*
 * Leaf TextSource that returns its String unchanged, so it can sit innermost in a decorator chain.
 */
package app.text;

public class PlainText implements TextSource {

    public String text;

    public PlainText(String text) {
        this.text = text;
    }

    @Override
    public CharSequence getText() {
        return text;
    }
}
