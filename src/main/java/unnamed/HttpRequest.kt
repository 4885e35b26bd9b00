package unnamed

import okhttp3.Request

/** One GET request (OkHttp's Request), built from a [Builder]. */
class HttpRequest(builder: Builder) {
    @JvmField
    val request: Request = builder.request.build()

    class Builder {
        internal val request = Request.Builder()

        /** Throws IllegalArgumentException when [url] is not an http or https URL. */
        fun url(url: String): Builder = apply { request.url(url) }

        fun header(name: String, value: String): Builder = apply { request.header(name, value) }
    }
}
