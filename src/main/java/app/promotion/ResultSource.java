/*
 * Generic source of one result value, read through getResult.
 */
package app.promotion;

public interface ResultSource<T> {
    T getResult();
}
