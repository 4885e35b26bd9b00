package unnamed

/**
 * How a value type is animated as a FloatVector (Compose's TwoWayConverter), with the distance
 * below which a spring counts as settled.
 */
class VectorConverters(val threshold: Float) {
    companion object {
        /** Float's converter. */
        @JvmField
        val FLOAT = VectorConverters(0.01f)
    }
}
