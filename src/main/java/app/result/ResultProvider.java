/*
 * Generic source of a single result of type T.
 */
package app.result;

public interface ResultProvider<T> {
    T getResult();
}
