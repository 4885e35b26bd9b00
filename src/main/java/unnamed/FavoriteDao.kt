/*
 * Stores one favourite with INSERT OR REPLACE, so a row that clashes on a key is replaced; the
 * four fields are bound in column order.
 */
package unnamed

/** DAO of `favorites` (AppDatabase's favoriteDao). */
class FavoriteDao(@JvmField val db: RoomDatabase) {
    fun insertFavorite(conn: Database, e: FavoriteEntry) = conn.write(
        "INSERT OR REPLACE INTO `favorites` (playlistId, kind, itemId, addedAt) VALUES (?,?,?,?)", e.playlistId, e.kind, e.itemId, e.addedAt
    )
}
