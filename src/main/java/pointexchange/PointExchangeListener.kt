package pointexchange

/** Listens to the point-exchange coupon list. */
interface PointExchangeListener
