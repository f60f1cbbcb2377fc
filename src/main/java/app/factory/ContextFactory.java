/*
 * Implements ContextAware with a constructor that takes a Context but keeps nothing.
 */
package app.factory;

import android.content.Context;

public final class ContextFactory implements ContextAware {
    public ContextFactory(Context context) {
    }

}
