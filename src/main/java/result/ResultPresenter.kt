package result

/** Hands the outcome of a request to its callback: success, or the error message. */
class ResultPresenter(var callback: Callback? = null) {

    interface Callback {
        fun onSuccess()

        fun onError(message: String)
    }
}
