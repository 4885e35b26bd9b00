package unnamed

/** Stand-in for a text layout's offset mapping: a text offset to its offset in the shown text. */
class OffsetMapping(private val mapping: (Int) -> Int = { it }) {
    fun mapOffset(offset: Int): Int = mapping(offset)
}
