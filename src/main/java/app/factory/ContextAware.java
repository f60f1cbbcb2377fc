package app.factory;

/**
 * Marks a class that is built from a Context.
 */
public interface ContextAware {
}
