package deliveryoption

/** Listens to the shopping cart's other delivery options. */
interface DeliveryOptionListener
