package activityhost

/** The screen that asked for a permission dialog, kept by the dialog that it asked for. */
interface ActivityHolder
