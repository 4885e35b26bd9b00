/*
 * Fetches one network request by suspending on an enqueued HTTP call, cancelling the call if the
 * coroutine is cancelled, then hands the response body to a block and closes the response.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

data class CallFactoryNetworkClient(val callFactory: HttpClient) {
    companion object {
        internal suspend fun <R> HttpClient.fetchBody(source: NetworkRequest, block: suspend (NetworkResponse) -> R): R {
            val request = source.toHttpRequest()
            val call = HttpCall(this, request)
            return suspendCancellableCoroutine<HttpResponse> {
                // The cancellation hook is registered before enqueueing, so a cancel that arrives
                // early still stops the call.
                it.invokeOnCancellation { call.cancel() }
                call.enqueue { result -> it.resumeWith(result) }
            }.use { response ->
                val body = response.readBody()
                block(body)
            }
        }
    }
}
