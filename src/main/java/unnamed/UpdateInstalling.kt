package unnamed

/** The checked file was handed to the package installer. */
data object UpdateInstalling : UpdateState()
