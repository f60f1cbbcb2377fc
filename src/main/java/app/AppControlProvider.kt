package app

/** Hands the process's AppControl to code that only sees the ControlRegistry. */
class AppControlProvider(val appControl: AppControl)
