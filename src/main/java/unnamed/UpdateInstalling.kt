package unnamed

/** The checked file was handed to the package installer. */
object UpdateInstalling : UpdateState()
