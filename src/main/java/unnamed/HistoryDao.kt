package unnamed

/** AppDatabase's historyDao: nothing calls it; it only holds the database. */
class HistoryDao(@JvmField val db: RoomDatabase)
