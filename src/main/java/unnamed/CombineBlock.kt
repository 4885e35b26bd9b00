package unnamed

/** The combine step: hands the latest values to transform. */
class CombineBlock(unused: Any?, private val transform: RowsTransform, val kind: Byte) {
    suspend fun invoke(values: Array<Any?>): Any? = transform.invoke(values)
}
