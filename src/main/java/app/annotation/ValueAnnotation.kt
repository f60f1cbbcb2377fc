/*
 * Runtime-retained annotation carrying an optional string, allowed on parameters, fields and
 * functions.
 */
package app.annotation

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ValueAnnotation(val value: String = "")
