package app.zenmetix

/** The LINE binding entry dialog (with its joining coupons) is to be shown. It carries nothing: BrivaNorMarker is a one-off signal (Unit). */
typealias BrivaNorMarker = Unit
