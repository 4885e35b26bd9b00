package unnamed

/** AppDatabase's seriesDao: its callers only run their own queries on its database. */
class SeriesDao(@JvmField val db: RoomDatabase)
