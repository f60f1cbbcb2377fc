package id

/** A sign-in form. */
interface SignInForm {
    /** Listens to the sign-in form. */
    interface Listener
}
