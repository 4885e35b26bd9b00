package unnamed

import java.io.IOException

/** Fetches an image's bytes through [CallFactoryNetworkClient]; the client is made on first use. */
class FetcherFactory(networkClient: () -> CallFactoryNetworkClient) {
    private val client by lazy(networkClient)

    suspend fun fetch(target: FetchTarget): ByteArray = with(CallFactoryNetworkClient) {
        client.callFactory.fetchBody(NetworkRequest(target.url)) { response ->
            if (response.code !in 200..299) throw IOException("HTTP ${response.code} for ${target.url}")
            response.body
        }
    }
}
