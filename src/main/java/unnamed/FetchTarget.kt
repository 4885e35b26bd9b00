package unnamed

/** The address of an image to fetch (Coil's Uri). */
data class FetchTarget(@JvmField val url: String)
