package unnamed

/** Stand-in for a text layout's offset mapping: a text offset to its offset in the shown text. */
class ResultHolder(private val mapping: (Int) -> Int = { it }) {
    fun measure(offset: Int): Int = mapping(offset)
}
