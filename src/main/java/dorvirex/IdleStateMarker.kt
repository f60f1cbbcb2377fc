/*
 * Empty internal class with no fields, methods or constructor parameters.
 */
package dorvirex

internal class IdleStateMarker
