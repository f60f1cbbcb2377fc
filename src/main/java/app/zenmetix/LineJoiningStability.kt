package app.zenmetix

/** The member zone data finished loading. It carries nothing: LineJoiningStability is a one-off signal (Unit). */
typealias LineJoiningStability = Unit
