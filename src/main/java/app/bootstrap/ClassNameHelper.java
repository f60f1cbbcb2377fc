package app.bootstrap;

import kotlin.jvm.internal.Reflection;

/**
 * Appends the Kotlin simple name of a class to a builder and returns the built string.
 */
public final class ClassNameHelper {

    public static String appendSimpleName(Class<?> target,
                                          StringBuilder builder) {
        builder.append(Reflection.getOrCreateKotlinClass(target).getSimpleName());
        return builder.toString();
    }
}
