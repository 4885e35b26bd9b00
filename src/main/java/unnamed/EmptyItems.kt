package unnamed

object EmptyItems {
    @JvmField
    val EMPTY: List<Any?> = emptyList()
}
