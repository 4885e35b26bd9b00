package unnamed

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The activation server's client: posts the hello request as JSON to `<server>/api/hello`, the
 * server being the address in the settings, and decodes the answer.
 */
class RemoteClient(private val http: Call.Factory, private val settings: AppPreferences) {

    suspend fun fetch(request: HelloRequest): HelloResponse {
        val body = HttpFetcher.json.encodeToString(HelloRequest.serializer(), request)
        val call = http.newCall(
            Request.Builder()
                .url(settings.activationServer.trimEnd('/') + "/api/hello")
                .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
        )
        val (code, text) = suspendCancellableCoroutine<Pair<Int, String>> { cont ->
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = cont.resumeWith(Result.failure(e))
                override fun onResponse(call: Call, response: Response) {
                    val read = runCatching { response.use { it.code to it.body!!.string() } }
                    cont.resumeWith(read)
                }
            })
        }
        return withContext(Dispatchers.Default) {
            // A refusal may come with an error status; any answer in the protocol's shape counts.
            try {
                HttpFetcher.json.decodeFromString(HelloResponse.serializer(), text)
            } catch (e: IllegalArgumentException) { // SerializationException included
                throw IOException(if (code in 200..299) "The activation server sent an unreadable answer." else "The activation server answered HTTP $code.", e)
            }
        }
    }
}
