package orderitem

/**
 * A sort order the user can pick in the order sheet; each option button carries one.
 */
interface OrderItem
