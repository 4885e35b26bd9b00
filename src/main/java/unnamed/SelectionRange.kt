package unnamed

/** A range of text (Compose TextRange): start in the high 32 bits of [packed], end in the low 32 bits. */
@JvmInline
value class SelectionRange(val packed: Long) {
    val start: Int
        get() = (packed shr 32).toInt()

    val end: Int
        get() = packed.toInt()

    companion object {
        /** A collapsed range (a cursor, start == end) selects nothing to suggest from. */
        fun isUnspecified(packed: Long): Boolean = SelectionRange(packed).start == SelectionRange(packed).end

        fun equalsPacked(packed: Long, range: SelectionRange): Boolean = packed == range.packed
    }
}

fun selectionRange(start: Int, end: Int): SelectionRange =
    SelectionRange((start.toLong() shl 32) or (end.toLong() and 0xffffffffL))
