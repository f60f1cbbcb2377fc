package loginflow

/** The steps of a member's login. */
interface LoginFlow {
    /** Listens to the login steps. */
    interface Listener
}
