/*
 * Result source whose getResult always returns null.
 */
package app.promotion;

public class EmptyResult implements ResultSource {
    @Override
    public Object getResult() {
        return null;
    }
}
