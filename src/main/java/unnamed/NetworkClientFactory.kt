package unnamed

/** Makes the image loader's network client on the HTTP client [supplier] gives. */
class NetworkClientFactory(private val supplier: HttpClientSupplier, private val kind: Byte) : () -> CallFactoryNetworkClient {
    override fun invoke(): CallFactoryNetworkClient = CallFactoryNetworkClient(supplier())
}
