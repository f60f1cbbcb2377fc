package homeadapter;

import homeitem.HomeItemData;

/**
 * Told when a row of the shop home list is tapped, with the row and its position.
 */
public interface HomeClickListener {
    void onItemClick(HomeItemData data, int position);
}
