package pk;

/** What runs once a dropdown has closed. */
public interface DropdownCloseable {
    void close();
}
