package unnamed

/** A key of the image loader's extras, with the value used when none is set. */
class ExtraKey(@JvmField val name: String, @JvmField val default: Any?) {
    override fun toString() = "ExtraKey($name)"
}
