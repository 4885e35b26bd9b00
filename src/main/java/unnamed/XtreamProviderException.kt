package unnamed

/** The Xtream line refused the import (wrong login, line not active); [account] is its answer. */
class XtreamProviderException(message: String, @JvmField val account: XtreamApi.UserInfo) : PlaylistException(message)
