package serviceimpl

/** The app's service provider; registered in ServiceRegistry. */
class DefaultServiceProvider
