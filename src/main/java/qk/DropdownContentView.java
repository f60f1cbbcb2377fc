package qk;

/**
 * The content of a dropdown. It hears when the dropdown opens and closes (by default it does
 * nothing then) and lets go of its dropdown when asked.
 */
public interface DropdownContentView extends SearchDropdownAware {

    default void onShow() {
    }

    default void onDismiss() {
    }

    void clearSearchDropdown();
}
