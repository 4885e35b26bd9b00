package unnamed

/** A GET request described by its URL and headers, turned into an [HttpRequest] when sent. */
class NetworkRequest(@JvmField val url: String, @JvmField val headers: Map<String, String> = emptyMap()) {
    fun toHttpRequest(): HttpRequest {
        val builder = HttpRequest.Builder().url(url)
        for ((name, value) in headers) builder.header(name, value)
        return HttpRequest(builder)
    }
}
