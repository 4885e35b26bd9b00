/*
 * Inserts category rows, replacing rows that clash on a key; the placeholders follow
 * CategoryEntity.bind's indexes.
 */
package unnamed

/** DAO of `categories`. */
class CategoryDao(@JvmField val db: RoomDatabase) {
    fun insertCategories(conn: Database, items: List<CategoryEntity>) =
        conn.insertEach("INSERT OR REPLACE INTO `categories` (playlistId, kind, id, name, sort, adult) VALUES (?,?,?,?,?,?)", items, CategoryEntity::bind)
}
