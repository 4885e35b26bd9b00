package unnamed

import com.brivetor.player.App

/** Gives the image loader the container's HTTP client, once the container exists. */
class HttpClientSupplier(private val app: App, private val kind: Byte) : () -> HttpClient {
    override fun invoke(): HttpClient = app.getContainer().httpClient
}
