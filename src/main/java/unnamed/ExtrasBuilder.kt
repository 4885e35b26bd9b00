package unnamed

/** The image loader's extras while it is built. */
class ExtrasBuilder {
    @JvmField
    val map: MutableMap<ExtraKey, Any?> = LinkedHashMap()
}
