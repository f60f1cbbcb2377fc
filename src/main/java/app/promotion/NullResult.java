/*
 * ResultSource implementation with no value: getResult returns null.
 */
package app.promotion;

public class NullResult implements ResultSource {
    @Override
    public Object getResult() {
        return null;
    }
}
