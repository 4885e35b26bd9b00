package unnamed

import java.io.IOException

/** The Xtream login request got HTTP status [detail]. */
class XtreamAuthException(@JvmField val detail: Int) : IOException("HTTP $detail")
