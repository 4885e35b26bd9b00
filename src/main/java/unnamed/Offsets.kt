package unnamed

/**
 * Arithmetic on offsets and velocities packed in a long as Compose packs them: x's float bits in
 * the high 32 bits, y's in the low 32 bits.
 */
object Offsets {
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    fun x(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

    fun y(offset: Long): Float = Float.fromBits(offset.toInt())

    fun subtract(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))

    fun add(a: Long, b: Long): Long = pack(x(a) + x(b), y(a) + y(b))

    fun scale(factor: Float, offset: Long): Long = pack(x(offset) * factor, y(offset) * factor)

    /** Offset.copy with defaults: mask 1 keeps x and sets y to [value], mask 2 keeps y and sets x. */
    fun copyMasked(offset: Long, value: Float, mask: Int): Long =
        if (mask and 1 != 0) pack(x(offset), value) else pack(value, y(offset))
}
