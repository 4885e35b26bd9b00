package unnamed

import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** One call of [request] on [client] (OkHttp's Call), awaited without blocking a thread. */
class HttpCall(client: HttpClient, request: HttpRequest) {
    private val call: Call = client.okHttp.newCall(request.request)

    fun cancel() = call.cancel()

    fun enqueue(onResult: (Result<HttpResponse>) -> Unit) {
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onResult(Result.failure(e))
            override fun onResponse(call: Call, response: Response) =
                onResult(Result.success(HttpResponse(response)))
        })
    }

    /** The response, whatever its status; network failures are thrown as IOException. */
    suspend fun await(): HttpResponse = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue { result ->
            result.fold(
                { response -> continuation.resume(response) { _, value, _ -> value.close() } },
                { continuation.resumeWith(Result.failure(it)) },
            )
        }
    }
}
