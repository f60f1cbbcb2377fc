package app.zenmetix

/** The member settings are stored; the member zone is drawn again. It carries nothing: VipMemberStability is a one-off signal (Unit). */
typealias VipMemberStability = Unit
