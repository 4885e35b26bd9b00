package unnamed

import kotlin.reflect.KClass

/** A fetcher factory with the type of data it fetches. */
class ServiceBinding(@JvmField val factory: FetcherFactory, @JvmField val type: KClass<*>, private val kind: Byte)
