package unnamed

/** The file is ready but the app may not yet install packages (unknown sources). */
data object UpdateNeedsPermission : UpdateState()
