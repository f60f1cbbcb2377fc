package sortorder;

import orderitem.OrderItem;

/** Told which sort order the member picked in the order sheet. */
public interface OrderSelectListener {

    void onOrderSelected(OrderItem orderItem);
}
