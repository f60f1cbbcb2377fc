package app.membercard

/** The default card was set. It carries nothing: ShowPopupStability is a one-off signal (Unit). */
typealias ShowPopupStability = Unit
