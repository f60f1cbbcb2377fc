package listitem;

/** A list item's view holder. */
public interface ItemViewHolder {

    /** Told when the action of an item is taken. */
    interface Callback {
        void onItemAction();
    }
}
