package dropdown;

/** A dropdown's list of filter choices. */
public interface FilterLayoutCallback {

    /** Stops passing choices on. */
    void clearItemClickListener();
}
