package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import okhttp3.Response
import okhttp3.ResponseBody

/** A received response (OkHttp's Response); [close] releases its connection. */
class HttpResponse(@JvmField val response: Response) : Closeable {
    val isSuccessful: Boolean get() = response.isSuccessful
    val status: Int get() = response.code
    val source: Source get() = Source(response.body ?: throw IOException("The response has no body."))

    /** Reads the whole body into a [NetworkResponse] with the status and headers. */
    fun readBody(): NetworkResponse =
        NetworkResponse(response.code, response.headers.toMultimap().mapValues { it.value.last() }, source.body.bytes())

    override fun close() = response.close()

    class Source(@JvmField val body: ResponseBody) {
        fun open(): InputStream = body.byteStream()
    }
}
