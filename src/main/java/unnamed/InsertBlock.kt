/*
 * Runs one batch insert on the Database it is given, choosing the DAO method by kind, and returns
 * Unit.
 */
package unnamed

/** Inserts a batch on a connection: kind 10 categories, 11 channels. */
class InsertBlock(private val dao: Any, private val items: List<*>, private val kind: Byte) : DbFunction {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        val connection = input as Database
        // Every kind other than 10, not only 11, takes the channel insert path.
        when (kind.toInt()) {
            10 -> (dao as CategoryDao).insertCategories(connection, items as List<CategoryEntity>)
            else -> (dao as ChannelDao).insertChannels(connection, items as List<ChannelEntity>)
        }
        return Unit
    }
}
