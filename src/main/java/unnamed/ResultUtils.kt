package unnamed

/** Packing helpers of Compose's runtime and text. */
object ResultUtils {
    /** A text range packed as start in the high 32 bits and end in the low 32 bits. */
    @JvmStatic
    fun combine(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    /** "Changed" bits of a restarted call become "same" bits. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and 0x12492492
        val highBits = flags and 0x24924924
        return (flags and (0x12492492 or 0x24924924).inv()) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }
}
