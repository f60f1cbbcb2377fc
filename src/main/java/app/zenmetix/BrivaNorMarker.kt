package app.zenmetix

/**
 * Declares no state or behaviour of its own.
 */
public class BrivaNorMarker
