package item;

/**
 * A row of a multi-type list: its view type picks the holder, and its value is the row's one
 * number (a height in pixels for spacers, a count for the others).
 */
public interface ListItem {
    int getValue();

    int getViewType();
}
