package unnamed

/** The image loader's components; only fetchers are used: the first whose type takes the data fetches it. */
class ComponentRegistry(
    @JvmField val interceptors: List<Any?>,
    @JvmField val mappers: List<Any?>,
    @JvmField val keyers: List<Any?>,
    @JvmField val fetcherFactories: List<ServiceBinding>,
    @JvmField val decoderFactories: List<Any?>,
) {
    fun fetcherFor(data: Any): FetcherFactory? = fetcherFactories.firstOrNull { it.type.isInstance(data) }?.factory
}
