/*
 * Holds one routing id, assigned in a static initializer rather than inline.
 */
package routeids;

public final class IdResources {
 public static final int routing_router;

 static {
  routing_router = 2132148231;
 }
}
