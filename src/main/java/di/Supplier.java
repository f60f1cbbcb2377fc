package di;

/** Provides an object of the login screens. */
public interface Supplier<T> {
    T get();
}
