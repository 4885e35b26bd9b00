package unnamed

import java.io.IOException

/** The provider's data could not be read (not the JSON expected). */
class PlaylistParseException(cause: Throwable?) : IOException("The provider sent data the app couldn't read.", cause)
