package base

/** The app's handler for events no screen consumed; registered in EventHandlerRegistry. */
class DefaultEventHandler
