package permissions;

/** A permission the user was asked for, by its manifest name (e.g. ACCESS_FINE_LOCATION). */
public final class PermissionState {
    public final String name;

    public PermissionState(String name) {
        this.name = name;
    }
}
