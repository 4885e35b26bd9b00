package unnamed

/** An import failure with a message for the user. */
open class PlaylistException(message: String) : Exception(message)
