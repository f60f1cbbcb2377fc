package app.zenmetix

/** The logout call ended; the member is signed out on the device and sent on. It carries nothing: LineBindingStability is a one-off signal (Unit). */
typealias LineBindingStability = Unit
