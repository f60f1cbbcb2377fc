package app.ui.click

/** Dialog fragment arguments. */
typealias DialogArguments = arguments.ArgumentsHelper
