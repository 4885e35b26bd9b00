package unnamed

import okhttp3.HttpUrl

/** A parsed server URL (OkHttp's HttpUrl). */
class ServerUrl(@JvmField val url: HttpUrl) {
    val urlString: String get() = url.toString()

    /** A builder on this server's scheme, host and port, with no query. */
    fun newBuilder(): Builder = Builder(url.newBuilder().query(null))

    class Builder(private val builder: HttpUrl.Builder) {
        /** Replaces the whole path, e.g. "xmltv.php" gives http://host:port/xmltv.php. */
        fun path(path: String) {
            builder.encodedPath("/" + path.trimStart('/'))
        }

        fun parameter(name: String, value: String) {
            builder.addQueryParameter(name, value)
        }

        fun build(): ServerUrl = ServerUrl(builder.build())
    }
}
