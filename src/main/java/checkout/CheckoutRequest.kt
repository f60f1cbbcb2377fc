package checkout

/** A checkout request of the shopping cart; its callback hears when it succeeds. */
interface CheckoutRequest {
    interface Callback {
        fun onSuccess()
    }
}
